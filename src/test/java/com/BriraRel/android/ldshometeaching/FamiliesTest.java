/*
 * Robolectric tests of the family list, the family pager and FamilyRepository's files. Each test
 * begins with TestRepo.reset, so the repository it then gets from getInstance is a new one.
 * Families are seeded with add before the activity under test is set up. Where a test must prove
 * that something was written to a file rather than only changed in memory, it calls reset again
 * and compares against a fresh instance.
 */
package com.BriraRel.android.ldshometeaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class FamiliesTest {
    private static final String FAMILY_ID = "com.BriraRel.android.ldshometeaching.family_id";
    private Application app;
    private FamilyRepository repo;

    @Before
    public void setUp() throws Exception {
        TestRepo.reset();
        app = RuntimeEnvironment.getApplication();
        repo = FamilyRepository.getInstance(app);
    }

    /**
     * Builds a family with only a surname, which may be null, adds it to the repository and
     * returns it so its id can be checked later.
     */
    private Family add(String surname) {
        Family family = new Family();
        family.setSurname(surname);
        repo.addFamily(family);
        return family;
    }

    private ListView list(FamilyListActivity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Main menu, Families: the list shows each family's surname, visit date, time and visited box. */
    @Test
    public void listShowsFamilies() {
        // Visited is set so the row's check box is expected to show checked.
        Family family = add("Smith");
        family.setVisited(true);
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        menu.findViewById(R.id.view_familiesButton).performClick();
        // Robolectric only records the intent the click started; the list activity is then built
        // from that same intent.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(FamilyListActivity.class.getName(), started.getComponent().getClassName());

        FamilyListActivity activity = Robolectric.buildActivity(FamilyListActivity.class, started).setup().get();
        ListView list = list(activity);
        // Rows exist only after measure and layout; at 480 by 800 the first child is the single
        // Smith row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Smith", ((TextView) row.findViewById(R.id.fam_list_item_titleTextView)).getText().toString());
        // The expected text uses the test machine's default-locale medium date and short time, so
        // the assertions do not depend on a fixed format.
        assertEquals(DateFormat.getDateInstance().format(family.getVisitDate()),
                ((TextView) row.findViewById(R.id.fam_list_item_dateTextView)).getText().toString());
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(family.getVisitDate()),
                ((TextView) row.findViewById(R.id.fam_list_item_timeTextView)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.fam_list_item_solvedCheckBox)).isChecked());
    }

    /** The list's menu item adds a family and opens it on its own screen. */
    @Test
    public void newFamilyOpensIt() {
        FamilyListActivity activity = Robolectric.setupActivity(FamilyListActivity.class);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_item_new_family));
        assertEquals(1, repo.getFamilies().size());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyPagerActivity.class.getName(), started.getComponent().getClassName());
        // The new family's id goes to the pager in the family_id extra, the same key
        // FamilyPagerActivity reads.
        assertEquals(repo.getFamilies().get(0).getId(), started.getSerializableExtra(FAMILY_ID));
    }

    /** The action mode deletes exactly the checked families, the last row too, and saves the file. */
    @Test
    public void actionModeDeletesCheckedFamilies() throws Exception {
        add("A");
        Family b = add("B");
        add("C");
        FamilyListActivity activity = Robolectric.setupActivity(FamilyListActivity.class);
        ListView list = list(activity);
        // Rows 0 and 2, families A and C, are checked, so B should be the only family left; row 2
        // is also the last row.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        FamilyListFragment fragment = (FamilyListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragmentContainer);
        // The list keeps its running action mode in a private AbsListView field; reflection reads
        // it so the listener gets the mode as a real click would pass it.
        Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
        mode.setAccessible(true);
        new FamilyListActionModeListener(fragment).onActionItemClicked(
                (ActionMode) mode.get(list), new RoboMenuItem(R.id.menu_item_delete));
        assertEquals(1, repo.getFamilies().size());
        // A fresh repository after reset still holds just B, so the delete was written to the
        // file.
        TestRepo.reset();
        assertEquals(b.getId(), FamilyRepository.getInstance(app).getFamilies().get(0).getId());
    }

    /** The context-menu delete removes the one row it was opened on, and saves. */
    @Test
    public void contextMenuDeletesOneFamily() throws Exception {
        add("A");
        Family b = add("B");
        FamilyListActivity activity = Robolectric.setupActivity(FamilyListActivity.class);
        // The item reports context-menu position 0, so the handler should delete A; the view is
        // null and the id 0.
        RoboMenuItem item = new RoboMenuItem(R.id.menu_item_delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        };
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragmentContainer)
                .onContextItemSelected(item));
        // Read back after reset, B is first, so the removal of A was saved.
        TestRepo.reset();
        assertEquals(b.getId(), FamilyRepository.getInstance(app).getFamilies().get(0).getId());
    }

    /** The pager opens at the given family; paging sets the title to a surname, or leaves it; Up returns to the list. */
    @Test
    public void pagerFollowsSurnames() {
        add("Alpha");
        Family b = add("Beta");
        // A family with a null surname becomes the third page, used to check that paging to it
        // keeps the old title.
        add(null);
        Intent intent = new Intent(app, FamilyPagerActivity.class).putExtra(FAMILY_ID, b.getId());
        FamilyPagerActivity activity = Robolectric.buildActivity(FamilyPagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Beta", activity.getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals("Alpha", activity.getTitle().toString());
        // Page 2 has no surname, so the title stays Alpha from page 0.
        pager.setCurrentItem(2);
        assertEquals("Alpha", activity.getTitle().toString());

        // Up must be handled, and the declared parent is FamilyListActivity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(FamilyListActivity.class.getName(),
                activity.getParentActivityIntent().getComponent().getClassName());
    }

    /** Families with members and photo, and settings, are read back the same by a new repository, which replaces a family by its id. */
    @Test
    public void familiesAndSettingsAreKept() throws Exception {
        Family family = add("Smith");
        family.setCellPhone("555");
        family.setEmail("s@example.com");
        family.setAddress("1 Main St");
        family.setVisited(true);
        family.setPhoto(new PhotoRef("p.jpg", 2));
        FamilyMember member = new FamilyMember(family.getId());
        member.setName("Ann");
        family.getFamilyMembers().add(member);
        assertTrue(repo.saveFamilies());
        // No saveInfo follows, so reading the email after reset shows that setReportEmail writes
        // the setting itself.
        repo.setReportEmail("report@example.com");

        TestRepo.reset();
        FamilyRepository loaded = FamilyRepository.getInstance(app);
        // Comparing whole JSON strings checks every field, the member and photo included, in one
        // assertion.
        assertEquals(family.toJson().toString(), loaded.getFamilies().get(0).toJson().toString());
        // The email is read both through getInfo and through the repository's own getter.
        assertEquals("report@example.com", loaded.getInfo().getReportEmail());
        assertEquals("report@example.com", loaded.getReportEmail());
        // assertSame shows replaceFamily stores the very object passed, in place of the loaded
        // family with that id.
        loaded.replaceFamily(family.getId(), family);
        assertSame(family, loaded.getFamily(family.getId()));
    }

    /** Without files: no families and blank settings. */
    @Test
    public void missingFilesGiveEmptyRepository() {
        // No files are written here, so there are no families and the report email is null rather
        // than an empty string.
        assertTrue(repo.getFamilies().isEmpty());
        assertNull(repo.getInfo().getReportEmail());
    }

    /** Unreadable files give an empty repository and are kept aside, not overwritten by the next save. */
    @Test
    public void unreadableFilesAreKeptAside() throws Exception {
        for (String name : new String[] {"Families.json", "Info.json"}) {
            // Each file holds only '[', which cannot be parsed as JSON.
            app.openFileOutput(name, 0).write('[');
        }
        // A reset makes the next getInstance read the broken files.
        TestRepo.reset();
        repo = FamilyRepository.getInstance(app);
        assertTrue(repo.getFamilies().isEmpty());
        assertTrue(repo.saveFamilies() && repo.saveInfo());
        for (String name : new String[] {"Families.json.bak", "Info.json.bak"}) {
            // Each .bak file still starts with '[', so the unreadable data was set aside before
            // the new files were written.
            assertEquals('[', app.openFileInput(name).read());
        }
    }

    /** A family with null fields leaves them out of its JSON and reads them back as null. */
    @Test
    public void jsonOfFamilyWithNullFields() throws Exception {
        Family family = new Family();
        // Only the visit date is set, to 1000 ms after the epoch, an exact value to compare after
        // reading back.
        family.setVisitDate(new Date(1000));
        JSONObject json = family.toJson();
        assertFalse(json.has("surname"));
        assertFalse(json.has("photo"));
        // Reading it back gives the same id and date, null for each absent field, and an empty,
        // not null, member list.
        Family read = new Family(json);
        assertEquals(family.getId(), read.getId());
        assertNull(read.getSurname());
        assertNull(read.getEmail());
        assertNull(read.getPhoto());
        assertEquals(new Date(1000), read.getVisitDate());
        assertTrue(read.getFamilyMembers().isEmpty());
    }
}
