package com.BriraRel.android.ldshometeaching;

import android.view.View;

/* **home teaching schedule****
**Subclass of clicklistener  **
**this is the listener for**
**the date picker**
*******************************/
class ShowDatePickerListener implements View.OnClickListener{

    final FamilyFragment fragment;

    ShowDatePickerListener(FamilyFragment fF){
        fragment = fF;
    } // Listens for button click on the date selector

    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentManager fm = fragment.getActivity().getSupportFragmentManager();//Open the datepicker
        // The picker opens on the family's stored visit date. The 0 passed next is where the time
        // picker passes 3.
        DatePickerFragment dialog = DatePickerFragment.newInstance(fragment.family.getVisitDate());
        dialog.setTargetFragment(fragment,0);
        dialog.show(fm,"date"); //Pass family visit date to datepicker to set the dialog value
    } // open the date picker
}
