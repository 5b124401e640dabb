/*
 * When clicked, starts a view intent through the MainMenuFragment on the URL in the message_url
 * string resource, so whatever app handles that link shows the page.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ViewMessageClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ViewMessageClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The monthly message page opens in the browser. Its URL is kept as a string resource.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.message_url)));
        fragment.startActivity(i);
    }
}
