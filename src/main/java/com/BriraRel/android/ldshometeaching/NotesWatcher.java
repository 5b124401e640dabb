/*
 * Mirrors a member's notes field into the FamilyMemberFragment's member on every change; only
 * onTextChanged does any work.
 */
package com.BriraRel.android.ldshometeaching;

import android.text.Editable;
import android.text.TextWatcher;

class NotesWatcher implements TextWatcher {
    final FamilyMemberFragment fragment;

    NotesWatcher(FamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * s is the field's whole current text, so the notes are replaced on every keystroke; clearing
     * the field stores an empty string.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The member is the one held in the repository, so the change is saved with the families.
        fragment.member.setNotes(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
