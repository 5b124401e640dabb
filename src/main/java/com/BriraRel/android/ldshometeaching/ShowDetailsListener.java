/*
 * When the view is clicked, opens the FamilyDetailsFragment dialog for the FamilyFragment's
 * family, showing it through the activity's fragment manager under the tag details.
 */
package com.BriraRel.android.ldshometeaching;

import android.support.v4.app.FragmentManager;
import android.view.View;

class ShowDetailsListener implements View.OnClickListener {
    final FamilyFragment fragment;

    ShowDetailsListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog reports a saved surname to the hosting activity, which must implement
        // FamilyDetailsListener.
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        // Showing needs the fragment to be attached, because the manager comes from its activity.
        FamilyDetailsFragment.newInstance(fragment.family, fragment).show(fm, "details");
    }
}
