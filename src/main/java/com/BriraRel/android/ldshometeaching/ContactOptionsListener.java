package com.BriraRel.android.ldshometeaching;

import android.app.AlertDialog;
import android.view.View;

class ContactOptionsListener implements View.OnClickListener{

    final FamilyFragment fragment;

    ContactOptionsListener(FamilyFragment fF){
        fragment = fF;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity()); //Create a new dialog for contact options
        builder.setTitle(R.string.contact_methods);
        String callFam = fragment.getString(R.string.home_teaching_call_family); //Options are Call, text message, or email
        String textOpt = fragment.getString(R.string.text_family);
        String emailOpt = fragment.getString(R.string.email_family);
        // The same String objects go into this array and into the click listener. That listener
        // tells the choices apart by reference, so the labels must not be fetched a second time.
        final CharSequence[] options = {callFam, textOpt, emailOpt};
        builder.setItems(options, new ContactOptionClickListener(this,options,callFam,textOpt,emailOpt)); //on selection run corresponding task
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        builder.show();//On cancel exit the dialog
    }
}
