/*
 * Keeps the pager activity's title in step with the family member on the selected page; scroll
 * callbacks are ignored.
 */
package com.BriraRel.android.ldshometeaching;

import android.support.v4.view.ViewPager;

/**
 * Event listener to listen for page-flips when viewing family member info.
 *
 */
class FamilyMemberPageChangeListener implements ViewPager.OnPageChangeListener {
	final FamilyMemberPagerActivity activity;
	
	FamilyMemberPageChangeListener(FamilyMemberPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int value) {}

	@Override
	public void onPageSelected(int position) {
		// Position indexes the same members list whose size the pager adapter reports.
		FamilyMember member = activity.members.get(position);
        // A member without a name leaves the previous title showing.
        if (member.getName() != null) {
            activity.setTitle(member.getName());
        }
	}

}
