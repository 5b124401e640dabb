/*
 * Cancels the about dialog when its OK button is pressed, which closes it.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.DialogInterface;

class AboutDialogOkListener implements DialogInterface.OnClickListener {
	final MainMenuFragment fragment;
	
	AboutDialogOkListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
