/*
 * Gives FamilyPagerActivity's pager one FamilyFragment per family, built from its id. The page
 * count follows the activity's families list.
 */
package com.BriraRel.android.ldshometeaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Adapter to provide the {@link ViewPager} in {@link FamilyPagerActivity} with pages.
 *
 */
class FamilyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final FamilyPagerActivity activity;
	
	FamilyPagerAdapter(FamilyPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int pos) {
		// The list is read on every call, so pages follow its current contents and order.
		return FamilyFragment.newInstance(activity.families.get(pos).getId());
	}
	
	@Override
	public int getCount() {
		return activity.families.size();
	}
}
