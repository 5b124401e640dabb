package com.BriraRel.android.ldshometeaching;

import android.widget.CompoundButton;

class SolvedCheckListener implements CompoundButton.OnCheckedChangeListener{

    final FamilyFragment fragment;

    SolvedCheckListener(FamilyFragment fF){
        fragment = fF;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The family is updated before the host is notified, so the callback sees the new visited
        // state.
        fragment.family.setVisited(isChecked); // set family visited to check state
        fragment.callbacks.onFamilyUpdated(fragment.family); //notify the host of the changed family
    }
}
