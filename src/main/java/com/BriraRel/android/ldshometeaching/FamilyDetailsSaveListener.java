/*
 * Applies each non-null pending value from FamilyDetailsFragment to its Family and writes the
 * family back to FamilyRepository after each one, then closes the dialog. Only a surname change
 * notifies the host through FamilyDetailsListener.
 */
package com.BriraRel.android.ldshometeaching;

import android.view.View;

class FamilyDetailsSaveListener implements View.OnClickListener {
	final FamilyDetailsFragment fragment;
	FamilyDetailsSaveListener(FamilyDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.lastName != null) {
    		fragment.family.setSurname(fragment.lastName);
    		FamilyRepository.getInstance(fragment.getActivity())
    		.replaceFamily(fragment.family.getId(), fragment.family);
    		fragment.listener.onFamilyChanged(fragment.family);
    	}
    	if (fragment.phone != null) {
			fragment.family.setCellPhone(fragment.phone);
			FamilyRepository.getInstance(fragment.getActivity())
	  		.replaceFamily(fragment.family.getId(), fragment.family);
		}
    	if (fragment.email != null) {
    		fragment.family.setEmail(fragment.email);
    		FamilyRepository.getInstance(fragment.getActivity())
    		.replaceFamily(fragment.family.getId(), fragment.family);
    	} 
		// The dialog is dismissed whether or not any value changed.
		fragment.dismiss();
	}
}
