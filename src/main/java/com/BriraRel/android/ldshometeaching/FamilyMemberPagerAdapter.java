/*
 * Gives FamilyMemberPagerActivity's pager one FamilyMemberFragment per entry in the activity's
 * members list, built from the member id and family id.
 */
package com.BriraRel.android.ldshometeaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class FamilyMemberPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final FamilyMemberPagerActivity activity;
	
	FamilyMemberPagerAdapter(FamilyMemberPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int pos) {
		FamilyMember member = activity.members.get(pos);
		// As a state pager adapter, off-screen pages may be destroyed and later rebuilt through
		// this call.
		return FamilyMemberFragment.newInstance(member.getId(), member.getFamilyId());
	}
	
	@Override
	public int getCount() {
		return activity.members.size();
	}
}
