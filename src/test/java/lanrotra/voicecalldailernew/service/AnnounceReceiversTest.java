/*
 * Robolectric tests of the caller and SMS announcement path. Phone-state and SMS_RECEIVED
 * broadcasts reach the app's receivers, which start AnnounceService. announced() builds that
 * service from the started intent and returns the phrases queued on its text-to-speech engine. A
 * fake contacts provider resolves one number to a display name. SettingsStore supplies the
 * announce switches, repeat counts and texts, and CallStateReceiver's static fields are reset
 * before each test. pdu() builds a raw SMS PDU so the SMS path decodes a real sender and body.
 */
package lanrotra.voicecalldailernew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import app.call.CallStateReceiver;
import app.core.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import lanrotra.voicecalldailernew.Act.AnnouncerSettingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnnounceReceiversTest {

    static final String ALICE = "5551234";

    /** The phone's contacts: answers PhoneLookup for Alice's number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A row is added only when the last path segment equals ALICE; any other number gets an
         * empty cursor, which the tests treat as an unknown caller. In that row the display-name
         * column gets the name, _ID gets 1, and every other requested column gets the number with
         * a +1 prefix.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (ALICE.equals(uri.getLastPathSegment())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? "Alice"
                            : projection[i].equals(ContactsContract.PhoneLookup._ID) ? "1" : "+1" + ALICE;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsStore settings = new SettingsStore(app);

    @Before
    public void setUp() {
        // Registered under the contacts authority, so PhoneLookup queries made by the app resolve
        // to this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // These static fields outlive a single test in the same JVM, so each test resets them to
        // idle and not ringing.
        CallStateReceiver.lastState = TelephonyManager.CALL_STATE_IDLE;
        CallStateReceiver.wasRinging = false;
        settings.saveBoolean("caller_name_announce", true);
        // Three repeats, with these texts placed before and after the caller name in each phrase.
        settings.saveInt("last_repeat", 3);
        settings.saveString("text_caller_before", "Incoming from");
        settings.saveString("text_caller_after", "please answer");
    }

    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service the receiver started and returns what it spoke. */
    private List<String> announced() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AnnounceService.class.getName(), started.getComponent().getClassName());
        // create and startCommand run the announcement; the service's tts field then holds what
        // was spoken, read through AnnouncerSettingsTest.spoken.
        AnnounceService service = Robolectric.buildService(AnnounceService.class, started).create().startCommand(0, 1).get();
        // Android 8+ rejects a foreground notification without a registered channel or a small icon.
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
        return AnnouncerSettingsTest.spoken(service.tts);
    }

    @Test
    public void ringingCallFromAContactSpeaksItsNameTheSetNumberOfTimes() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertEquals(Collections.nCopies(3, "Incoming from Alice please answer"), announced());

        // "Repeat continuously" (0) on the next call: the default 15, not the last call's 3.
        settings.saveInt("last_repeat", 0);
        // IDLE ends the first call, so the next RINGING counts as a new call.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Drops the first start, so announced() sees only the service started by the second call.
        shadowOf(app).clearStartedServices();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        assertEquals(Collections.nCopies(15, "Incoming from Alice please answer"), announced());
    }

    @Test
    public void ringingCallFromAnUnknownNumberSpeaksTheUnknownText() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5559999");
        // The empty cursor for this number leads to the fixed unknown-number text between the same
        // before and after texts.
        assertEquals(Collections.nCopies(3, "Incoming from unknown number please answer"), announced());
    }

    @Test
    public void withAnnounceOffARingingCallStartsNothing() {
        settings.saveBoolean("caller_name_announce", false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        // null means the receiver started no service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void answeringHangingUpAndDiallingOutStopTheRunningAnnouncement() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AnnounceService.class);
        // A faked running-service list, so a check through ActivityManager finds AnnounceService
        // running and each stop request is recorded for getNextStoppedService.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(AnnounceService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The answered call ends (incoming, not outgoing), then the user dials out.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(AnnounceService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // OFFHOOK straight from idle is an outgoing call, and it too must stop the announcement.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals(AnnounceService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit text) from the given national number. */
    static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // The address length counts digits, not bytes.
        out.write(from.length());
        out.write(0x81);
        // Digits are packed two per byte, low nibble first, with F in the high nibble after an odd
        // last digit. For 5551234 the pairs 55, 51, 23 and 4 become 0x55, 0x15, 0x32 and 0xF4.
        // Only decimal digits encode correctly.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (from.charAt(i) - '0'));
        }
        out.write(0x00);
        out.write(0x00);
        out.write(new byte[]{0x42, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00}, 0, 7);
        // The user data length counts characters, not packed bytes.
        out.write(text.length());
        int bits = 0, acc = 0;
        // Each character's low 7 bits join a little-endian bit stream, and a byte is emitted
        // whenever 8 bits are held. For "Se", S (0x53) leaves 7 bits. Adding e gives 0x53 | 0x65
        // << 7 = 0x32D3 with 14 bits, so 0xD3 is written and 0x32 stays with 6 bits.
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Any 1 to 7 leftover bits go out as a final partial byte.
        if (bits > 0) out.write(acc);
        return out.toByteArray();
    }

    private void sms(String from, String text) {
        // pdus as an array of byte arrays plus format 3gpp are the extras Android's SMS intent
        // parsing reads to build the messages.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(from, text)}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsFromAContactSpeaksTheSender() {
        settings.saveBoolean("sms_announce", true);
        sms(ALICE, "See you at noon");
        // Content announcing is off, so the body is left out; with last_repeat_sms unset here, a
        // single phrase is expected.
        assertEquals(List.of("Message from Alice Thank you"), announced());
    }

    @Test
    public void smsWithContentAnnounceOnAlsoSpeaksTheMessage() {
        settings.saveBoolean("sms_announce", true);
        settings.saveBoolean("sms_content_announce", true);
        settings.saveInt("last_repeat_sms", 2);
        sms(ALICE, "See you at noon");
        assertEquals(Collections.nCopies(2, "Message from Alice and the message is See you at noon Thank you"), announced());
        // A second message checks that the new body is spoken rather than the first again;
        // announced() consumes the next started service each time.
        sms(ALICE, "Your code is 4321");
        assertEquals(Collections.nCopies(2, "Message from Alice and the message is Your code is 4321 Thank you"), announced());
    }
}
