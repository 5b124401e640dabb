/*
 * Exercises the family page's buttons under Robolectric. open() starts FamilyPagerActivity on one
 * family, keeps the activity and the current FamilyFragment's view in fields, and returns one view
 * from that page. shown() idles the looper and finds a DialogFragment by tag, and press() clicks a
 * dialog button. pick() clicks the contact button, chooses an item from the newest AlertDialog and
 * returns the intent it started. start() stores two families afresh for each test, one with no
 * e-mail and one with an e-mail.
 */
package com.BriraRel.android.ldshometeaching;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import java.text.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FamilyScreenTest {
    private static final String KEY = "com.BriraRel.android.ldshometeaching.family_";
    private Family jones, smith;
    private FamilyPagerActivity activity;
    private View page;

    @Before
    public void start() throws Exception {
        TestRepo.reset();
        jones = family("Jones", "555-0101", null);
        smith = family("Smith", "555-0100", "smith@example.com");
    }

    private static FamilyRepository repo() {
        return FamilyRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Family family(String surname, String phone, String email) {
        Family f = new Family();
        f.setSurname(surname);
        f.setCellPhone(phone);
        f.setEmail(email);
        // GregorianCalendar months count from 0, so 0 is January; the fixed time lets pickers()
        // show that changing the day keeps the time.
        f.setVisitDate(new GregorianCalendar(2024, 0, 10, 18, 30).getTime());
        repo().addFamily(f);
        return f;
    }

    private <T extends View> T open(Family f, int id) {
        activity = Robolectric.buildActivity(FamilyPagerActivity.class,
                new Intent().putExtra(KEY + "id", f.getId())).setup().get();
        ViewPager p = activity.findViewById(R.id.viewPager);
        // The adapter is asked for the item at the current position, and the test takes that
        // fragment's view as the page on screen.
        page = ((FamilyFragment) p.getAdapter().instantiateItem(p, p.getCurrentItem())).getView();
        return page.findViewById(id);
    }

    private DialogFragment shown(String tag) {
        idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * DatePickerDialog and TimePickerDialog extend AlertDialog, so the cast also serves the
     * pickers; idling afterwards lets the click's callbacks run before any assertion.
     */
    private static void press(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        idleMainLooper();
    }

    private Intent pick(View contact, int item) {
        contact.performClick();
        shadowOf(getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Details Save stores only the typed surname (null e-mail stays null) and retitles. */
    @Test
    public void detailsSave() {
        open(jones, R.id.family_detailsButton).performClick();
        View d = shown("details").getView();
        // A null e-mail shows as empty text, so the joined string ends in a space.
        assertEquals("Jones 555-0101 ", text(d, R.id.input_lastname) + " " + text(d, R.id.input_phone) + " "
                + text(d, R.id.input_email));
        ((TextView) d.findViewById(R.id.input_lastname)).setText("Brown");
        d.findViewById(R.id.input_dismiss).performClick();
        // The e-mail reads back null, not empty text, so Save must not turn an untouched blank
        // field into an empty string; the title follows the new surname.
        assertEquals("Brown 555-0101 null Brown", jones.getSurname() + " " + jones.getCellPhone() + " "
                + jones.getEmail() + " " + activity.getTitle());
    }

    /** Details Cancel stores nothing typed. */
    @Test
    public void detailsCancel() {
        open(smith, R.id.family_detailsButton).performClick();
        View d = shown("details").getView();
        assertEquals("smith@example.com", text(d, R.id.input_email));
        ((TextView) d.findViewById(R.id.input_email)).setText("b@example.com");
        ((TextView) d.findViewById(R.id.input_lastname)).setText("Brown");
        d.findViewById(R.id.input_cancel).performClick();
        assertEquals("Smith smith@example.com", smith.getSurname() + " " + smith.getEmail());
    }

    /** The date picker sets the day only, the time picker the time only; the buttons show them. */
    @Test
    public void pickers() {
        open(smith, R.id.family_dateButton).performClick();
        Dialog d = shown("date").getDialog();
        ((DatePickerDialog) d).updateDate(2024, 0, 20);
        press(d, Dialog.BUTTON_POSITIVE);
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Traced: the day changes while hour and minute stay as set at creation; after the time
        // step the day stays and only hour and minute change.
        assertEquals("2024-01-20 18:30", f.format(smith.getVisitDate()));
        // The button text is compared with the default locale's date format, so the check holds in
        // any locale.
        assertEquals(DateFormat.getDateInstance().format(smith.getVisitDate()), text(page, R.id.family_dateButton));
        page.findViewById(R.id.family_timeButton).performClick();
        d = shown("time").getDialog();
        ((TimePickerDialog) d).updateTime(7, 45);
        press(d, Dialog.BUTTON_POSITIVE);
        assertEquals("2024-01-20 07:45", f.format(smith.getVisitDate()));
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(smith.getVisitDate()),
                text(page, R.id.family_timeButton));
    }

    /** Ticking visited is saved. */
    @Test
    public void visited() throws Exception {
        open(smith, R.id.family_visitedCheckBox).performClick();
        // No pause comes before the reset, so the tick must reach storage when the box changes,
        // not when the activity pauses.
        TestRepo.reset();
        assertTrue(repo().getFamily(smith.getId()).isVisited());
    }

    /** Contact: Call dials, Text opens sms:, E-mail opens a chooser of a mail to the family. */
    @Test
    public void contact() {
        View contact = open(smith, R.id.family_contactButton);
        contact.performClick();
        // The item order fixes the indexes pick() uses: 0 is Call, 1 is Text and 2 is E-mail.
        assertEquals("[Call, Text, E-mail]", Arrays.toString(shadowOf(getLatestAlertDialog()).getItems()));
        Intent i = pick(contact, 0);
        // ACTION_DIAL only fills in the dialer, so no call is placed.
        assertEquals(ACTION_DIAL + " tel:555-0100", i.getAction() + " " + i.getDataString());
        i = pick(contact, 1);
        assertEquals(ACTION_VIEW + " sms:555-0100", i.getAction() + " " + i.getDataString());
        i = pick(contact, 2);
        assertEquals(ACTION_CHOOSER, i.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        i = i.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_SEND + " Home Teaching", i.getAction() + " " + i.getStringExtra(EXTRA_SUBJECT));
        assertArrayEquals(new String[] {"smith@example.com"}, i.getStringArrayExtra(EXTRA_EMAIL));
    }

    /** Contact: no e-mail means no recipient; Cancel closes the dialog, starting nothing. */
    @Test
    public void contactNoEmailAndCancel() {
        View contact = open(jones, R.id.family_contactButton);
        // The recipient extra is absent altogether, not an empty array.
        assertFalse(pick(contact, 2).<Intent>getParcelableExtra(EXTRA_INTENT).hasExtra(EXTRA_EMAIL));
        contact.performClick();
        Dialog d = getLatestAlertDialog();
        press(d, Dialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        // The chooser started by pick() was already taken off the queue, so null here means Cancel
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A typed address becomes the family's, and the map opens with it. */
    @Test
    public void address() {
        // The explicit type argument lets setText be called on the returned view; nothing is saved
        // or paused before the map click, so the map reads the typed text.
        this.<TextView>open(smith, R.id.family_address).setText("1 Main St");
        page.findViewById(R.id.family_mapButton).performClick();
        assertEquals("1 Main St", shadowOf(activity).getNextStartedActivity().getStringExtra(KEY + "address"));
    }
}
