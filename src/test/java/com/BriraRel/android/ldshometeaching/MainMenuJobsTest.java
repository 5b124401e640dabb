/*
 * Tests the main menu's jobs under Robolectric: the report e-mail, the reporter's e-mail setting,
 * picking a companion from contacts, About and the monthly message link. start() builds a new
 * MainMenuActivity, clicks one menu item and returns the latest AlertDialog. click() presses a
 * view, runs the looper and returns the next started intent. reread() resets the repository
 * singleton and loads the contact info afresh, so checks see what was stored. FakeContacts answers
 * contact queries with fixed rows.
 */
package com.BriraRel.android.ldshometeaching;

import static android.content.DialogInterface.*;
import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {
    private FamilyRepository repo;
    private MainMenuActivity act;

    /**
     * Any query on the phone URI gets two numbers, whatever its selection and arguments; any other
     * URI gets one contact with _ID 7 whose has-phone column is hasPhone, a static set before
     * registering.
     */
    public static class FakeContacts extends ContentProvider {
        static String hasPhone;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.equals(Phone.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER});
                c.addRow(new String[] {"555-01"});
                c.addRow(new String[] {"555-02"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            c.addRow(new String[] {"7", "Ann Lee", hasPhone});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() throws Exception {
        TestRepo.reset();
        repo = FamilyRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    private ContactInfo reread() throws Exception {
        TestRepo.reset();
        return FamilyRepository.getInstance(act).getInfo();
    }

    private Object shown() {
        return act.getSupportFragmentManager().findFragmentById(R.id.main_fragmentContainer);
    }

    private Intent click(int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(act).getNextStartedActivity();
    }

    /**
     * Callers that only need a running activity pass 0 and ignore the dialog returned.
     */
    private AlertDialog start(int menuItem) {
        act = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        shadowOf(act).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Intent sendReport() {
        start(0);
        // chooser is the started intent; send is the mail intent inside its EXTRA_INTENT.
        Intent chooser = click(R.id.send_reportButton), send = chooser.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_CHOOSER + ACTION_SEND + "message/rfc822" + act.getString(R.string.home_teaching_report_subject),
                chooser.getAction() + send.getAction() + send.getType() + send.getStringExtra(EXTRA_SUBJECT));
        return send;
    }

    private CompanionFragment pick(String hasPhone) {
        FakeContacts.hasPhone = hasPhone;
        // The provider is registered under the contacts authority so the app's contact queries
        // reach FakeContacts; hasPhone must be set before this.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        start(R.id.menu_item_view_companion);
        CompanionFragment f = (CompanionFragment) shown();
        Intent pick = click(R.id.companion_addButton);
        assertEquals(ACTION_PICK + Contacts.CONTENT_URI, pick.getAction() + pick.getData());
        // The returned contact URI ends in 7, the _ID FakeContacts reports.
        shadowOf(act).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "7")));
        assertEquals("Ann Lee", ((Button) act.findViewById(R.id.companion_addButton)).getText().toString());
        return f;
    }

    /** Send report: a chooser of an e-mail to the reporter with one block per family. */
    @Test
    public void sendReportMailsEachFamily() {
        repo.setReportEmail("me@x.org");
        for (String name : new String[] {"Smith", "Jones"}) {
            Family f = new Family();
            f.setSurname(name);
            // The first family is added while the list is empty, so Smith is visited and Jones is
            // not.
            f.setVisited(repo.getFamilies().isEmpty());
            repo.addFamily(f);
        }
        Intent send = sendReport();
        assertArrayEquals(new String[] {"me@x.org"}, send.getStringArrayExtra(EXTRA_EMAIL));
        String body = send.getStringExtra(EXTRA_TEXT);
        // The regex accepts any date text after Visited on and needs the families in the order
        // added; body is passed as the failure message.
        assertTrue(body, body.matches("Family: Smith\nVisited on .+\nFamily: Jones\nNot visited\n"));
    }

    /** Send report with no reporter e-mail set leaves the recipient out. */
    @Test
    public void sendReportWithoutEmailHasNoRecipient() {
        assertFalse(sendReport().hasExtra(EXTRA_EMAIL));
    }

    /** Reporter's e-mail: the dialog shows the stored value; OK stores the typed text, which Send report then uses; Cancel nothing. */
    @Test
    public void reporterEmailIsStoredOnOkOnly() throws Exception {
        repo.setReportEmail("old@x.org");
        String shown = "old@x.org";
        for (int button : new int[] {BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            AlertDialog dialog = start(R.id.menu_item_reporters_email);
            EditText field = (EditText) shadowOf(dialog).getView();
            assertEquals(shown, field.getText().toString());
            field.setText(button + "@x.org");
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            // The assignment inside the assertion sets what the next round's dialog must show.
            assertEquals(shown = BUTTON_POSITIVE + "@x.org", reread().getReportEmail());
            Intent send = click(R.id.send_reportButton).getParcelableExtra(EXTRA_INTENT);
            // Send report picks up the stored address after each round.
            assertArrayEquals(new String[] {shown}, send.getStringArrayExtra(EXTRA_EMAIL));
        }
    }

    /** Companion: pick a contact, keep the address, dial and text it, Up returns to the main menu. */
    @Test
    public void companionPickCallTextAndUp() throws Exception {
        CompanionFragment f = pick("1");
        ((EditText) act.findViewById(R.id.companion_address)).setText("1 Main St");
        Intent dial = click(R.id.companion_callButton), text = click(R.id.companion_textButton);
        // The dial and text intents both use the first of FakeContacts' two numbers.
        assertEquals("1 Main St " + ACTION_DIAL + " tel:555-01 " + ACTION_VIEW + " sms:555-01", f.companion.getAddress()
                + " " + dial.getAction() + " " + dial.getData() + " " + text.getAction() + " " + text.getData());
        // Up replaces the companion page with MainMenuFragment, and by then the name and number
        // are stored, as reread() shows.
        shadowOf(act).clickMenuItem(android.R.id.home);
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof MainMenuFragment);
        ContactInfo saved = reread();
        assertEquals("Ann Lee 555-01", saved.getName() + " " + saved.getNumber());
    }

    /** A picked contact with no phone number sets the name but no number. */
    @Test
    public void contactWithoutPhoneSetsNameOnly() {
        // A has-phone value of 0 leaves the number null even though the phone URI would still
        // return rows.
        assertNull(pick("0").companion.getNumber());
    }

    /** About: the dialog shows the disclaimer and OK closes it. */
    @Test
    public void aboutShowsDisclaimer() {
        AlertDialog dialog = start(R.id.menu_item_about);
        // The dialog's view is the TextView holding the disclaimer string.
        assertEquals(act.getString(R.string.disclaimer), ((TextView) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** Message: the button opens the monthly message page. */
    @Test
    public void messageOpensUrl() {
        start(0);
        Intent view = click(R.id.view_messageButton);
        assertEquals(ACTION_VIEW + act.getString(R.string.message_url), view.getAction() + view.getData());
    }
}
