/*
 * Opens FamilyListActivity when the main menu's families button is pressed, starting it through
 * the fragment.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.view.View;

class ViewFamiliesClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	ViewFamiliesClickListener(MainMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), FamilyListActivity.class);
		fragment.startActivity(i);
	}
}
