package com.BriraRel.android.ldshometeaching;

import android.content.DialogInterface;
import android.widget.EditText;

class ReporterEmailOkListener implements DialogInterface.OnClickListener {
	
	final MainMenuFragment fragment;
	private final EditText emailField;
	ReporterEmailOkListener(MainMenuFragment fragment, EditText emailField) {
		this.fragment = fragment;
		this.emailField = emailField;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is stored as typed, with no trimming or check. Empty input stores an empty
		// string.
		FamilyRepository.getInstance(fragment.getActivity()).setReportEmail(emailField.getText().toString());
		// The menu's copy is updated too, so Send report uses the new address at once.
		fragment.email = emailField.getText().toString();
	}
}
