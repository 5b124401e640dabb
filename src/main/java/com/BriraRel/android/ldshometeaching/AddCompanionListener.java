/*
 * Opens the system contact picker when its view is clicked, starting it from the companion
 * fragment rather than its activity so that this fragment receives the chosen contact.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class AddCompanionListener implements View.OnClickListener {
    final CompanionFragment fragment;

    AddCompanionListener(CompanionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The picked contact comes back to CompanionFragment.onActivityResult as request 0.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        fragment.startActivityForResult(i, 0);
    }
}
