/*
 * Tracks the surname field of a FamilyDetailsFragment by storing its current text in the
 * fragment's lastName after each change.
 */
package com.BriraRel.android.ldshometeaching;

import android.text.Editable;
import android.text.TextWatcher;

class LastNameWatcher implements TextWatcher {
    final FamilyDetailsFragment fragment;

    LastNameWatcher(FamilyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * s is the whole field, so after typing Li the value is Li, not just i; an emptied field
     * leaves an empty string.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only recorded here. FamilyDetailsSaveListener copies it into the family on Save.
        fragment.lastName = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
