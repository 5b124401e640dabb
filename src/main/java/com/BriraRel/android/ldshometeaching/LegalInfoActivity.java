/*
 * Builds its view in code, with no layout resource: a TextView holding the Play services licence
 * text, placed in a ScrollView so long text can be scrolled.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Shows the open source licence text that using Google Maps requires.
 */
public class LegalInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The text is read from the Play services app; it is null when that app is missing.
        text.setText(GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this));
        // A ScrollView takes one direct child, so the text view goes inside it and the scroll view
        // becomes the content.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
