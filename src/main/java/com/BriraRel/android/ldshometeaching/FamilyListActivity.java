/*
 * Hosts the family list fragment and, as its OnFamilyOpenedListener, starts the pager activity for
 * the family the user chose.
 */
package com.BriraRel.android.ldshometeaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts FamilyListFragment and opens a chosen family in FamilyPagerActivity.
 */
public class FamilyListActivity extends FragmentActivity implements OnFamilyOpenedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change the fragment manager restores the list fragment itself, so
        // adding it again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragmentContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragmentContainer, new FamilyListFragment())
                    .commit();
        }
    }

    @Override
    public void onFamilyOpened(Family family) {
        Intent i = new Intent(this, FamilyPagerActivity.class);
        // This key must equal the one FamilyPagerActivity reads; it is the same string
        // FamilyFragment uses for its argument.
        i.putExtra("com.BriraRel.android.ldshometeaching.family_id", family.getId());
        startActivity(i);
    }
}
