/*
 * Adds a blank member to the fragment's family when clicked, tagging it with that family's id, and
 * then asks the fragment to redraw its nested member list.
 */
package com.BriraRel.android.ldshometeaching;

import android.view.View;

class AddMemberListener implements View.OnClickListener {
    final FamilyFragment fragment;

    AddMemberListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The new member is blank. It is added to the family's own list, which the member list
        // shows, and is saved with the families.
        fragment.family.getFamilyMembers().add(new FamilyMember(fragment.family.getId()));
        // refreshMembers does nothing while the member list fragment is not yet attached, so the
        // new member only appears once the list exists.
        fragment.refreshMembers();
    }
}
