/*
 * Copies the companion address field into the fragment's contact settings on every change, keeping
 * the in-memory value in step with the text; the other two TextWatcher callbacks do nothing.
 */
package com.BriraRel.android.ldshometeaching;

import android.text.Editable;
import android.text.TextWatcher;

class AddressWatcher implements TextWatcher {
    final CompanionFragment fragment;

    AddressWatcher(CompanionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // companion is the repository's ContactInfo, so the address is kept in memory only until
        // the settings are next saved.
        fragment.companion.setAddress(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
