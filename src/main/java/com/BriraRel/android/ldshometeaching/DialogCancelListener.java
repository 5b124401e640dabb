/*
 * Handles the Cancel button of the report-email dialog in MainMenuFragment by cancelling the
 * dialog, so no address is stored.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final MainMenuFragment fragment;
	
	DialogCancelListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//cancel button clicked, cancel the dialog
		dialog.cancel();
	}
}
