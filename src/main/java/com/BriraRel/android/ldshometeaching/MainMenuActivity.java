/*
 * Inflates activity_main and adds a new MainMenuFragment to main_fragmentContainer only when the
 * container is empty.
 */
package com.BriraRel.android.ldshometeaching;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: hosts MainMenuFragment in main_fragmentContainer.
 */
public class MainMenuActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a re-creation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragmentContainer) == null) {
            // Without the check, each re-creation would add a second menu fragment on top of the
            // restored one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_fragmentContainer, new MainMenuFragment())
                    .commit();
        }
    }
}
