/*
 * Closes the family details dialog without saving, so this path writes nothing to
 * FamilyRepository.
 */
package com.BriraRel.android.ldshometeaching;

import android.view.View;

class FamilyDetailsCancelListener implements View.OnClickListener {
	final FamilyDetailsFragment fragment;
	FamilyDetailsCancelListener(FamilyDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
