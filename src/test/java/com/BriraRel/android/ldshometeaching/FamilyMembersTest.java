/*
 * Robolectric tests of a family's member list, shown inside the family pager, and of the member
 * pager it opens. start builds one family whose members Ann, Ben and Cal each have birthday 1/
 * plus their initial and notes "-". It saves the family, resets the repository, then opens
 * FamilyPagerActivity on it and finds the member list in the first page's child fragment manager.
 * rows reads what the list shows; members reads what the repository holds, and tests reset first
 * when they must show a change reached the file.
 */
package com.BriraRel.android.ldshometeaching;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * The 1000dp height gives the list room for every row, added ones included, to be a laid-out
 * child, which rows relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FamilyMembersTest {
    /**
     * Extras are named by adding id, member_id or member_family_id to this prefix.
     */
    private static final String KEY = "com.BriraRel.android.ldshometeaching.family_";
    private final Context context = RuntimeEnvironment.getApplication();
    private UUID familyId;
    private FamilyPagerActivity activity;
    private FamilyMemberListFragment list;
    private ListView listView;

    @Before
    public void start() throws Exception {
        TestRepo.reset();
        Family family = new Family();
        familyId = family.getId();
        for (String name : new String[] {"Ann", "Ben", "Cal"}) {
            FamilyMember member = new FamilyMember(familyId);
            member.setName(name);
            member.setBirthday("1/" + name.charAt(0));
            member.setNotes("-");
            family.getFamilyMembers().add(member);
        }
        FamilyRepository.getInstance(context).addFamily(family);
        // Saving and resetting means the activity works on a family read back from the file, not
        // on the object built here.
        FamilyRepository.getInstance(context).saveFamilies();
        TestRepo.reset();
        Intent intent = new Intent(context, FamilyPagerActivity.class).putExtra(KEY + "id", familyId);
        activity = Robolectric.buildActivity(FamilyPagerActivity.class, intent).setup().get();
        // Idling the main looper runs the queued fragment work, so the page's member list fragment
        // exists before it is looked up.
        ShadowLooper.idleMainLooper();
        // Page 0 is the only family's FamilyFragment; its child manager holds the member list.
        list = (FamilyMemberListFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.family_membersContainer);
        listView = list.getListView();
    }

    private String rows() {
        ShadowLooper.idleMainLooper();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < listView.getChildCount(); i++) {
            // Each row adds name then birthday, then ';', so Ann gives Ann1/A; and a blank row
            // gives just ;.
            for (int id : new int[] {R.id.family_member_list_item_nameTextView, R.id.family_member_list_birthday}) {
                shown.append(((TextView) listView.getChildAt(i).findViewById(id)).getText());
            }
            shown.append(";");
        }
        return shown.toString();
    }

    private Family family() {
        return FamilyRepository.getInstance(context).getFamily(familyId);
    }

    private String members() {
        StringBuilder kept = new StringBuilder();
        // Notes are included here, unlike in rows, so Ann reads Ann1/A-; while her notes are
        // untouched.
        family().getFamilyMembers().forEach(m -> kept.append(m.getName() + m.getBirthday() + m.getNotes() + ";"));
        return kept.toString();
    }

    /** The family screen lists its members. */
    @Test
    public void listShowsMembers() {
        assertEquals("Ann1/A;Ben1/B;Cal1/C;", rows());
    }

    /** The add button adds a blank member of this family. */
    @Test
    public void addButtonAddsMember() {
        activity.findViewById(R.id.family_addMemberButton).performClick();
        // The new member's row shows no name or birthday, hence the trailing ;;.
        assertEquals("Ann1/A;Ben1/B;Cal1/C;;", rows());
        assertEquals(familyId, family().getFamilyMembers().get(3).getFamilyId());
    }

    /** The action mode deletes the checked members and saves. */
    @Test
    public void actionModeDeletesCheckedMembers() throws Exception {
        listView.setItemChecked(0, true);
        // Rows 0 and 2, Ann and Cal, are checked; the list's private multi-choice callback and
        // action mode are then read by reflection to press delete.
        listView.setItemChecked(2, true);
        ((AbsListView.MultiChoiceModeListener) ReflectionHelpers.getField(listView, "mMultiChoiceModeCallback"))
                .onActionItemClicked(ReflectionHelpers.getField(listView, "mChoiceActionMode"),
                        new RoboMenuItem(R.id.menu_item_delete));
        assertEquals("Ben1/B;", rows());
        // After a reset the file holds only Ben, with his notes, so the delete was saved.
        TestRepo.reset();
        assertEquals("Ben1/B-;", members());
    }

    /** The context menu deletes one member of a family read back from the file (ids compared by ==). */
    @Test
    public void contextMenuDeletesMember() {
        // The context menu reports row 1, Ben, together with that row's view.
        ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(listView.getChildAt(1), 1, 1);
        list.onContextItemSelected(new RoboMenuItem(R.id.menu_item_delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        assertEquals("Ann1/A;Cal1/C;", rows());
        // members is read without a reset here, so this checks the repository in memory.
        assertEquals("Ann1/A-;Cal1/C-;", members());
    }

    /** A tapped row opens its member; typing edits it, pausing saves, paging retitles. */
    @Test
    public void tapRowEditsMember() throws Exception {
        // Tapping row 1 should start the member pager with Ben's id and the family's id.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyMemberPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(family().getFamilyMembers().get(1).getId(), started.getSerializableExtra(KEY + "member_id"));
        assertEquals(familyId, started.getSerializableExtra(KEY + "member_family_id"));
        ActivityController<FamilyMemberPagerActivity> screen =
                Robolectric.buildActivity(FamilyMemberPagerActivity.class, started).setup();
        assertEquals("Ben", screen.get().getTitle().toString());
        // The pager holds more than one page fragment, so the loop finds Ben's by name before
        // editing.
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if ("Ben".equals(((FamilyMemberFragment) page).member.getName())) {
                ((EditText) page.getView().findViewById(R.id.member_first_name)).setText("Bob");
                ((EditText) page.getView().findViewById(R.id.member_birthday)).setText("5/5");
                ((EditText) page.getView().findViewById(R.id.member_notes)).setText("Chess");
            }
        }
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("Cal", screen.get().getTitle().toString());
        // AsyncTasks now run at once on the calling thread, so any save that pausing starts as an
        // AsyncTask finishes before the check.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen.pause();
        TestRepo.reset();
        // After a reset Ben's entry reads Bob, 5/5 and Chess from the file, while Ann and Cal are
        // unchanged.
        assertEquals("Ann1/A-;Bob5/5Chess;Cal1/C-;", members());
    }
}
