/*
 * Keeps FamilyPagerActivity's title set to the surname of the family on the selected page; scroll
 * callbacks are ignored.
 */
package com.BriraRel.android.ldshometeaching;

import android.support.v4.view.ViewPager;

/**
 * Listener to listen for page flips while in {@link FamilyPagerActivity}.
 *
 */
class FamilyPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final FamilyPagerActivity activity;
	
	FamilyPagerPageChangeListener(FamilyPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageScrollStateChanged(int value) {}
	
	@Override
	public void onPageSelected(int position) {
		// Position indexes the same families list whose size FamilyPagerAdapter reports.
		Family family = activity.families.get(position);
        // A family without a surname leaves the previous title showing.
        if (family.getSurname() != null) {
            activity.setTitle(family.getSurname());
        }
	}
}
