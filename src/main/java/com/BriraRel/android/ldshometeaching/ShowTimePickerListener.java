package com.BriraRel.android.ldshometeaching;

import android.view.View;

class ShowTimePickerListener implements View.OnClickListener{

    final FamilyFragment fragment;

    ShowTimePickerListener(FamilyFragment fF){
        fragment = fF;
    } // listens for button click on the time selector
    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentManager fm = fragment.getActivity().getSupportFragmentManager(); //open time picker
        // The picker opens on the same visit date as the date picker, but passes 3 where that one
        // passes 0.
        TimePickerFragment dialog = TimePickerFragment.newInstance(fragment.family.getVisitDate());
        dialog.setTargetFragment(fragment,3);
        dialog.show(fm,"time"); // pass family visit date to set dialog time
    }
}
