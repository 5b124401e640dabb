/*
 * Mirrors a FamilyFragment's address field into its family on every edit, so the family always
 * holds the current text until the fragment pauses and the families are saved.
 */
package com.BriraRel.android.ldshometeaching;

import android.text.Editable;
import android.text.TextWatcher;

class FamilyAddressWatcher implements TextWatcher {
    final FamilyFragment fragment;

    FamilyAddressWatcher(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // OpenMapListener reads the address from the family when the map is opened.
        fragment.family.setAddress(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
