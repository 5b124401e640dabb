/*
 * Starts a view intent on an sms: URI built from the CompanionFragment's companion number and also
 * puts that number in the phone-number extra, so a messaging app opens addressed to the companion.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TextClickListener implements View.OnClickListener {
    final CompanionFragment fragment;

    TextClickListener(CompanionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The sms: data carries the number to the messaging app. The body is left empty.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.putExtra(Intent.EXTRA_PHONE_NUMBER, fragment.companion.getNumber());
        i.setData(Uri.parse("sms:" + fragment.companion.getNumber()));
        fragment.startActivity(i);
    }
}
