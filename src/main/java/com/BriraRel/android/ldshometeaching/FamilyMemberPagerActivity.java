/*
 * Shows one family's members in a ViewPager, one page each, starting at a chosen member. onCreate
 * reads a family id and a member id from the intent and takes that family's member list from the
 * FamilyRepository singleton. It fills members before creating the adapter and the page-change
 * listener, since both read that field through the activity. It then walks the list to the member
 * with the matching id, moves the pager there and uses the member's name as the title.
 */
package com.BriraRel.android.ldshometeaching;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Pages through one family's members, opened at the member whose id it was given.
 */
public class FamilyMemberPagerActivity extends FragmentActivity {
    /** Read by FamilyMemberPagerAdapter and FamilyMemberPageChangeListener. */
    ArrayList<FamilyMember> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        UUID familyId = (UUID)getIntent().getSerializableExtra("com.BriraRel.android.ldshometeaching.family_member_family_id");
        UUID memberId = (UUID)getIntent().getSerializableExtra("com.BriraRel.android.ldshometeaching.family_member_id");
        members = FamilyRepository.getInstance(this).getFamily(familyId).getFamilyMembers();

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(new FamilyMemberPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new FamilyMemberPageChangeListener(this));

        // When no id matches, the pager stays on page 0 and the title is left as it was.
        for (int i = 0; i < members.size(); i++) {
            FamilyMember member = members.get(i);
            if (member.getId().equals(memberId)) {
                viewPager.setCurrentItem(i);
                if (member.getName() != null) {
                    setTitle(member.getName());
                }
                break;
            }
        }
    }
}
