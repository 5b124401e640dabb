package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class OpenMapListener implements View.OnClickListener{
    final FamilyFragment fragment;

    OpenMapListener(FamilyFragment fF){
        fragment=fF;
    }
    @Override
    public void onClick(View v) {
        // The map opens only with a connection. Otherwise a toast is shown and nothing is started.
        // The address and surname travel as extras under package-prefixed keys.
        if(new NetworkStatus(fragment.getActivity()).isConnected()) {
            Intent i = new Intent(fragment.getActivity(), MapPane.class);    //Open the full screen map fragment
            i.putExtra("com.BriraRel.android.ldshometeaching.family_address", fragment.family.getAddress());
            i.putExtra("com.BriraRel.android.ldshometeaching.family_name", fragment.family.getSurname()); //pass address of family to the map
            fragment.startActivity(i); //start the map
        }
        else{
            Toast.makeText(fragment.getActivity(),R.string.no_internet,Toast.LENGTH_LONG).show(); //notify if no interent is connected
        }
    }
}
