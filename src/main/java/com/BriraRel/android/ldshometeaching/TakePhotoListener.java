package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.view.View;

class TakePhotoListener implements View.OnClickListener{

    final FamilyFragment fragment;

    TakePhotoListener(FamilyFragment fF) {
        fragment = fF;
    } // listens for button click on take photo button

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(),FamilyCameraActivity.class);
        // The 1 passed with the camera intent differs from the 0 and 3 used by the picker
        // listeners.
        fragment.startActivityForResult(i, 1); // opens the camera activity to take a photo
    }
}
