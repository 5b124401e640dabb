/*
 * Builds an email-send intent from MainMenuFragment's cached address, a fixed subject and the
 * generated report, then shows a chooser of apps that can send it.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.view.View;

/**
 * Event listener for the Send Report button.
 * 
 */

class SendReportClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	SendReportClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_SEND);
		// With no address cached, no recipient is set and the user fills it in within the mail
		// app.
		if (fragment.email != null) {
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { fragment.email });
		}
		i.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.home_teaching_report_subject));
		i.setType("message/rfc822"); //only allow email to intercept this intent
		// The report is built at click time, so it reflects the families as they are now.
		i.putExtra(Intent.EXTRA_TEXT, fragment.buildReport());
		fragment.startActivity(Intent.createChooser(i, fragment.getString(R.string.email_client_chooser)));
	}
}
