/*
 * Hosts one page per family and receives the callbacks those pages send. onCreate takes the
 * families list from the FamilyRepository singleton and attaches the adapter and page-change
 * listener that read it through this activity. It then moves to the family named by the intent's
 * id and shows that family's surname as the title. Both callbacks end by writing all families to
 * storage with saveFamilies, so an edit reported from any page is kept.
 */
package com.BriraRel.android.ldshometeaching;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Pages through all families, one FamilyFragment each, opened at the family whose id it was given.
 */
public class FamilyPagerActivity extends FragmentActivity
        implements OnFamilyChangedListener, FamilyDetailsListener {
    /** The repository's own list, read by FamilyPagerAdapter and FamilyPagerPageChangeListener. */
    ArrayList<Family> families;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        families = FamilyRepository.getInstance(this).getFamilies();

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(new FamilyPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new FamilyPagerPageChangeListener(this));

        UUID familyId = (UUID)getIntent().getSerializableExtra("com.BriraRel.android.ldshometeaching.family_id");
        // A null or unknown id matches nothing, so the pager stays on page 0 with the default
        // title.
        for (int i = 0; i < families.size(); i++) {
            Family family = families.get(i);
            if (family.getId().equals(familyId)) {
                viewPager.setCurrentItem(i);
                if (family.getSurname() != null) {
                    setTitle(family.getSurname());
                }
                break;
            }
        }
    }

    /** From FamilyDetailsFragment: the surname may have changed. */
    @Override
    public void onFamilyChanged(Family family) {
        // A null surname keeps the current title rather than clearing it.
        if (family.getSurname() != null) {
            setTitle(family.getSurname());
        }
        FamilyRepository.getInstance(this).saveFamilies();
    }

    /** From FamilyFragment's listeners, e.g. the visited box. */
    @Override
    public void onFamilyUpdated(Family family) {
        FamilyRepository.getInstance(this).saveFamilies();
    }
}
