package com.BriraRel.android.ldshometeaching;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ContactOptionsListener fragment;

    CancelDialogListener(ContactOptionsListener contactOptionsListener){
        fragment = contactOptionsListener;
    } // on cancel button press of contact options exit dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only dismisses the dialog. The held contact listener is never used here.
        dialog.cancel();
    }
}
