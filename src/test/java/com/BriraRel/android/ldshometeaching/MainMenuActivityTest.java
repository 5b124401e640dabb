/*
 * Checks the launcher's labels by gathering the three button texts and the options menu titles
 * into one string, so a failed assertion shows every label at once.
 */
package com.BriraRel.android.ldshometeaching;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    private MainMenuActivity activity;

    @Before
    public void start() throws Exception {
        TestRepo.reset();
        activity = Robolectric.setupActivity(MainMenuActivity.class);
    }

    /** The start: the launcher shows the main menu's buttons and options. */
    @Test
    public void startShowsMainMenu() {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.view_familiesButton, R.id.view_messageButton, R.id.send_reportButton}) {
            shown.append("[").append(((Button) activity.findViewById(id)).getText()).append("] ");
        }
        RoboMenu menu = new RoboMenu(activity);
        // Calling onCreatePanelMenu with the options-panel feature fills the menu the way the
        // framework does, through onCreateOptionsMenu, without showing it.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        shown.append("| menu:");
        for (int i = 0; i < menu.size(); i++) {
            shown.append(" ").append(menu.getItem(i).getTitle()).append(";");
        }
        // The print only echoes the string into test output; the assertion does not depend on it.
        System.out.println(shown);
        assertEquals("[Families] [Monthly message] [Send report] | menu: Companion; Reporter's e-mail; Map legal notices; About;",
                shown.toString());
    }
}
