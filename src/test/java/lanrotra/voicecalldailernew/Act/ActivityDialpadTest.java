/*
 * Robolectric tests of the dialpad screen, opened from the hub with contact and audio permissions
 * over ContactsTestProvider's contacts. tap clicks views in order then drains the main looper, and
 * text reads a TextView's content. The static speak helper, shared with the contact search test,
 * drives a mic button through a recognizer activity result. The tests walk through typing,
 * calling, deleting, matching a contact, adding one and speaking names or plain words.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import lanrotra.voicecalldailernew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityDialpadTest {
    ActivityDialpad pad;

    @Before
    public void openFromHub() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        ContactsTestProvider.install();
        Second_Activity hub = Robolectric.buildActivity(Second_Activity.class).setup().get();
        hub.findViewById(R.id.dialpad_layout).performClick();
        // Building the dialpad from the intent the hub started carries whatever the hub puts in
        // it.
        pad = Robolectric.buildActivity(ActivityDialpad.class, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    void tap(int... ids) {
        for (int id : ids) {
            pad.findViewById(id).performClick();
        }
        // Idling after the clicks lets any work they posted run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) pad.findViewById(id)).getText().toString();
    }

    /**
     * Speaks through the mic button: the recognizer activity returns the words to onActivityResult.
     * The in-process recognizer must not listen meanwhile, or the two contend for the microphone.
     */
    static void speak(Activity activity, int micId, String words) {
        activity.findViewById(micId).performClick();
        SpeechRecognizer inProcess = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The latest in-process recognizer must have no intent recorded, that is, it was never
        // told to start listening.
        assertNull(shadowOf(inProcess).getLastRecognizerIntent());
        ShadowActivity shadow = shadowOf(activity);
        Intent recognizer = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // The result carries the words as the only entry of EXTRA_RESULTS.
        shadow.receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialpadBuildsCallsNamesAddsAndListens() {
        // b_str and b_has are the * and # keys, as the expected "12*#" shows.
        tap(R.id.b1, R.id.b2, R.id.b_str, R.id.b_has);
        assertEquals("12*#", text(R.id.dial_pad_inputtext));
        tap(R.id.call_img1);
        assertEquals("12*#", shadowOf(pad).getNextStartedActivity().getData().getSchemeSpecificPart());
        tap(R.id.dial_pad_delete);
        assertEquals("12*", text(R.id.dial_pad_inputtext));
        // A long press on delete clears the whole input, where a single tap drops only the last
        // character.
        pad.findViewById(R.id.dial_pad_delete).performLongClick();
        assertEquals("", text(R.id.dial_pad_inputtext));

        // With an empty input the call button only shows the toast and starts nothing.
        tap(R.id.call_img1);
        assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pad).getNextStartedActivity());

        // The digits 5551234 match Alice's number, so her name shows and the add-contact button
        // hides.
        tap(R.id.b5, R.id.b5, R.id.b5, R.id.b1, R.id.b2, R.id.b3, R.id.b4);
        assertEquals("Alice", text(R.id.contact_text));
        assertEquals(View.INVISIBLE, pad.findViewById(R.id.add_contact).getVisibility());
        tap(R.id.call_img1);
        Intent call = shadowOf(pad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:" + ContactsTestProvider.ALICE, call.getDataString());

        // Dropping one digit leaves 555123, which matches no contact, so the name clears and
        // add-contact comes back with that number as its phone extra.
        tap(R.id.dial_pad_delete);
        assertEquals("", text(R.id.contact_text));
        assertEquals(View.VISIBLE, pad.findViewById(R.id.add_contact).getVisibility());
        tap(R.id.add_contact);
        Intent add = shadowOf(pad).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("555123", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // A spoken saved name puts that contact's number in the field.
        speak(pad, R.id.mic_img, "bob");
        assertEquals("Bob", text(R.id.contact_text));
        assertEquals(ContactsTestProvider.BOB, text(R.id.dial_pad_inputtext));
    }

    @Test
    public void spokenWordsThatAreNoSavedNameGoToTheNumberField() {
        // "Ali" is only part of Alice's name, so it is kept as plain text rather than matched;
        // "Carol" is no contact at all.
        speak(pad, R.id.mic_img, "Ali");
        assertEquals("Ali", text(R.id.dial_pad_inputtext));
        assertEquals("", text(R.id.contact_text));
        speak(pad, R.id.mic_img, "Carol");
        assertEquals("Carol", text(R.id.dial_pad_inputtext));
    }
}
