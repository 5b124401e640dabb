/*
 * Opens the phone dialer with the companion's stored number filled in when its view is clicked.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final CompanionFragment fragment;

    DialClickListener(CompanionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call. The number
        // goes in both as an extra and as tel: data, as for a family.
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.putExtra(Intent.EXTRA_PHONE_NUMBER, "tel:" + fragment.companion.getNumber());
        // Uri.parse does not check the number, so whatever text is stored is passed to the dialer
        // as is.
        i.setData(Uri.parse("tel:" + fragment.companion.getNumber()));
        fragment.startActivity(i);
    }
}
