/*
 * Robolectric tests of the contact search screen over ContactsTestProvider's contacts. Setup
 * grants the contact and audio permissions, opens the search with the intent the hub screen
 * starts, and drains the main looper so the load has filled the list. Helpers read each row's
 * text, tap a row for its dial address and check for a round photo; the tests cover filtering,
 * dialing, spoken search, a cancelled mic result, typing before the first load ends and an empty
 * phone book.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.CircleBitmapDrawable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import lanrotra.voicecalldailernew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityContactSearchTest {
    ActivityContactSearch search;
    ListView list;

    @Before
    public void openFromHub() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        // The contacts must be in place before the search screen starts its load.
        ContactsTestProvider.install();
        // LoadContact's background step runs at once; its onPostExecute still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Second_Activity hub = Robolectric.buildActivity(Second_Activity.class).setup().get();
        hub.findViewById(R.id.cont_ser_layout).performClick();
        // Starting the search with the hub's own intent carries whatever the hub puts in it.
        search = Robolectric.buildActivity(ActivityContactSearch.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // Drains the posted onPostExecute so the adapter holds the loaded contacts before any row
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        list = search.findViewById(R.id.search_cont_list);
    }

    /** Name and number shown in each row, e.g. "Alice 5551234". */
    String rows() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView gets no recycled view, so each call inflates a fresh row that shows only the
            // current item.
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.contact_name);
            TextView number = list.getAdapter().getView(i, null, list).findViewById(R.id.contact_number);
            shown.append(i == 0 ? "" : ", ").append(name.getText()).append(' ').append(number.getText());
        }
        return shown.toString();
    }

    String tapRow(int position) {
        // The click goes through the list's item listener as a real tap would, and the started
        // activity is read back from the search screen.
        shadowOf(list).performItemClick(position);
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        return dial.getDataString();
    }

    boolean hasPhoto(int position) {
        ImageView photo = list.getAdapter().getView(position, null, list).findViewById(R.id.contact_photo);
        // A photo row gets a CircleBitmapDrawable, so instanceof tells a real photo from the
        // placeholder.
        return photo.getDrawable() instanceof CircleBitmapDrawable;
    }

    @Test
    public void searchListsFiltersDialsAndListens() {
        // Alice with a photo and Bob without one cover both image branches of a row.
        assertEquals("Alice 5551234, Bob 5559876", rows());
        assertTrue(hasPhoto(0));
        assertFalse(hasPhoto(1));

        ((EditText) search.findViewById(R.id.search_txt)).setText("bO");
        // Setting the text filters the list; the mixed-case "bO" checks that the name match
        // ignores case.
        assertEquals("Bob 5559876", rows());
        // Bob is now at position 0, so taps follow the filtered order.
        assertEquals("tel:" + ContactsTestProvider.BOB, tapRow(0));

        // The spoken word fills the search box, which filters the list like typing.
        ActivityDialpadTest.speak(search, R.id.mic_img, "alice");
        assertEquals("alice", ((EditText) search.findViewById(R.id.search_txt)).getText().toString());
        assertEquals("Alice 5551234", rows());
    }

    @Test
    public void rowsStayDialableAfterTheMicIsTappedAgain() {
        search.findViewById(R.id.mic_img).performClick();
        // A cancelled recognizer result must leave the full list and its row taps working.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alice 5551234, Bob 5559876", rows());
        // Bob is at position 1 of the unfiltered list.
        assertEquals("tel:" + ContactsTestProvider.BOB, tapRow(1));
    }

    @Test
    public void typingBeforeTheFirstLoadFiltersAndARowDialsItsWholeNumber() {
        // As on the app's first open: no adapter yet, and the load still running as the user types.
        ActivityContactSearch.contactAdapter = null;
        // A third contact whose number holds * and # checks that the dial address keeps the whole
        // number.
        ContactsTestProvider.install().db.execSQL("INSERT INTO data VALUES (3, 3, 'Balance', '*123#', 2, NULL)");
        List<Runnable> loads = new ArrayList<>();
        // Collecting the background steps instead of running them lets the typing happen while the
        // load is still pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        search = Robolectric.buildActivity(ActivityContactSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.search_txt)).setText("ba");
        // Running the load only after the text is set checks that the filter applies to contacts
        // that arrive later.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        list = search.findViewById(R.id.search_cont_list);
        assertEquals("Balance *123#", rows());
        // Comparing the decoded scheme-specific part checks that all of "*123#" arrives, whatever
        // encoding the data string uses.
        assertEquals("*123#", Uri.parse(tapRow(0)).getSchemeSpecificPart());
    }

    @Test
    public void anEmptyPhoneBookShowsItsMessage() throws InterruptedException {
        // A fresh ContactsTestProvider is registered, and this test expects it to hold no
        // contacts.
        Robolectric.setupContentProvider(ContactsTestProvider.class, ContactsContract.AUTHORITY);
        // Here LoadContact's background step runs on a thread of its own, as on a phone.
        ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        search = Robolectric.buildActivity(ActivityContactSearch.class).setup().get();
        // Shutdown then awaitTermination waits for the background load before its posted result is
        // drained; a false return after five seconds fails the test.
        background.shutdown();
        assertTrue(background.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No contacts in your contact list.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) search.findViewById(R.id.search_cont_list)).getAdapter().getCount());
    }
}
