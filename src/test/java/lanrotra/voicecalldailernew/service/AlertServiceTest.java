/*
 * Robolectric tests of AlertService, the incoming-call flash. Each test drives call state through
 * the shadow TelephonyManager plus a PHONE_STATE broadcast, then reads torch switches from
 * TorchLog. Flashing runs on service.flashThread through service.torcher, whose stopRequested and
 * running fields the tests touch directly. The cases cover timing from the saved delays, stopping
 * on answer, and no flash for a silent ringer, low battery or a quiet window. They also cover
 * self-stop in the screen-off-only mode, a torch that throws, a duplicated ringing broadcast and a
 * Japanese locale. The @After hook ends any blinker still running so its thread does not reach
 * later tests.
 */
package lanrotra.voicecalldailernew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.core.AppDefaults;
import app.core.Prefs;
import app.core.TorchBlinker;
import lanrotra.voicecalldailernew.TorchLog;

@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {
    private Application app;
    private TorchLog torch;
    private AlertService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        torch = TorchLog.install();
        // Clears the static TorchBlinker.instance so no test starts with an instance left by an
        // earlier one.
        TorchBlinker.instance = null;
        AppDefaults.initDefaults(app);
        // 300 ms on and 200 ms off, which the timing assertions check with 5 ms of slack each.
        Prefs.putInt2(app, Prefs.flashOnDelay, 300);
        Prefs.putInt2(app, Prefs.flashOffDelay, 200);
    }

    @After
    public void stopBlinker() throws InterruptedException {
        // The blinker clears stopRequested when its thread starts, so keep asking until it ends.
        for (int i = 0; i < 100 && service != null && service.flashThread != null && service.flashThread.isAlive(); i++) {
            // Up to 100 rounds of a 50 ms join bound the wait at about 5 s, setting the flag again
            // each round.
            service.torcher.stopRequested = true;
            service.flashThread.join(50);
        }
    }

    @Test
    public void ringingCallBlinksWithTheSavedTimesAndAnswerStopsIt() throws InterruptedException {
        service = Robolectric.buildService(AlertService.class).create().startCommand(0, 1).get();
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        torch.await(4, 3000);
        // subList(0, 4) because the blinker may log more switches before the answer arrives.
        assertEquals(Arrays.asList(true, false, true, false), torch.modes.subList(0, 4));
        // The gap from entry 0 to 1 is the on time and from 1 to 2 the off time. Whole-millisecond
        // timestamps make 295 and 195 tolerate rounding against 300 and 200.
        assertTrue(torch.times.get(1) - torch.times.get(0) >= 295);
        assertTrue(torch.times.get(2) - torch.times.get(1) >= 195);

        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        // Answering is expected to end the flash thread; join waits up to 2 s for it.
        service.flashThread.join(2000);
        assertFalse(service.flashThread.isAlive());
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        int switches = torch.size();
        // 700 ms is longer than one 300 + 200 ms cycle, so a blinker restarted by IDLE would add
        // switches.
        Thread.sleep(700);
        assertEquals(switches, torch.size());
        // The torch must also be left off, not only stop toggling.
        assertFalse(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
    }

    @Test
    public void noFlashWhenTheRingerModeIsOffInSettingsTheBatteryIsLowOrInsideTheQuietWindow() throws InterruptedException {
        service = Robolectric.buildService(AlertService.class).create().startCommand(0, 1).get();
        // With isInSilentMode false and the ringer set silent, the call is expected not to flash.
        Prefs.putBoolean2(app, Prefs.isInSilentMode, false);
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ringAndAnswer();

        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // A threshold of 20 against a sticky level of 15 out of 100, that is 15 %, puts the
        // battery below the limit. Sticky, so a registerReceiver call with a null receiver returns
        // this intent.
        Prefs.putInt2(app, Prefs.batteryPercent, 20);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ringAndAnswer();

        // 90 out of 100 is above the threshold, so only the quiet window can block this third
        // call.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Prefs.putBoolean2(app, Prefs.isDndMode, true);
        // A window wide enough to contain the current time, so this call falls inside it.
        Prefs.putString2(app, Prefs.dateFrom, "01/01/2000");
        Prefs.putString2(app, Prefs.timeFrom, "12:00 AM");
        Prefs.putString2(app, Prefs.dateTo, "01/01/2100");
        Prefs.putString2(app, Prefs.timeTo, "12:00 AM");
        ringAndAnswer();
        // One check at the end covers all three calls, since any flash would have been logged.
        assertEquals(0, torch.size());
    }

    @Test
    public void inLockedOnlyModeTheServiceStartedAtScreenOffStopsAfterTheCall() {
        Prefs.putBoolean2(app, Prefs.isOnlyWhenLocked, true);
        // The same isScreenOff extra AlertServiceLock sends at screen off, as asserted in
        // AlertServiceLockTest.
        Intent screenOff = new Intent(app, AlertService.class).putExtra("isScreenOff", true);
        service = Robolectric.buildService(AlertService.class, screenOff).create().startCommand(0, 1).get();
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        // In this mode the service must stop itself once the call returns to idle.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void whenTheTorchCannotBeSwitchedTheBlinkerStopsInsteadOfRetryingAtOnce() throws InterruptedException {
        // A flash the camera service refuses: every torch switch throws.
        app.getSystemService(CameraManager.class).registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                throw new IllegalArgumentException("Camera " + cameraId + " does not have a flash unit");
            }
        }, null);
        // Built after the throwing callback, so every switch the blinker tries fails; the thread
        // must end within 1 s instead of looping.
        service = Robolectric.buildService(AlertService.class).create().startCommand(0, 1).get();
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        service.flashThread.join(1000);
        assertFalse(service.flashThread.isAlive());
    }

    @Test
    public void inLockedOnlyModeARingingSentTwiceLeavesNoListenerThatFlashesOnTheNextCall() throws InterruptedException {
        Prefs.putBoolean2(app, Prefs.isOnlyWhenLocked, true);
        Intent screenOff = new Intent(app, AlertService.class).putExtra("isScreenOff", true);
        ServiceController<AlertService> controller = Robolectric.buildService(AlertService.class, screenOff).create().startCommand(0, 1);
        service = controller.get();
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        // Waits for the first switch so the blinker is running when the duplicate broadcast
        // arrives.
        torch.await(1, 2000);
        // Android sends the ringing broadcast twice (with and without the number).
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // After destroy, any phone-state listener the service left registered would still see the
        // following IDLE and RINGING.
        controller.destroy();
        phoneState(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE);
        // Polls up to about 2 s for the blinker to report it stopped before taking the baseline
        // count.
        for (int i = 0; i < 200 && service.torcher.running; i++) {
            Thread.sleep(10);
        }
        int switches = torch.size();
        // The next call rings with the screen on: no AlertService runs, so nothing flashes.
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        // 400 ms is enough for a newly started blinker to log at least its first switch.
        Thread.sleep(400);
        assertEquals(switches, torch.size());
    }

    @Test
    @Config(qualifiers = "ja")
    public void outsideTheQuietWindowACallFlashesInAJapaneseLocaleToo() throws InterruptedException {
        Prefs.putBoolean2(app, Prefs.isDndMode, true);
        // The window lies years before now, so the call is outside it and must flash under the
        // Japanese locale as well.
        Prefs.putString2(app, Prefs.dateFrom, "01/01/2000");
        Prefs.putString2(app, Prefs.timeFrom, "10:00 PM");
        Prefs.putString2(app, Prefs.dateTo, "02/01/2000");
        Prefs.putString2(app, Prefs.timeTo, "06:00 AM");
        service = Robolectric.buildService(AlertService.class).create().startCommand(0, 1).get();
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        torch.await(1, 2000);
        assertTrue(torch.size() > 0);
    }

    private void ringAndAnswer() throws InterruptedException {
        phoneState(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING);
        // 100 ms lets a wrongly started blinker log a switch before OFFHOOK would stop it.
        Thread.sleep(100);
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK);
    }

    /** What the system does when the call state changes: the new state, then the PHONE_STATE broadcast. */
    private void phoneState(int state, String extraState) {
        // The shadow state is set before the broadcast so anything reading getCallState during
        // delivery sees the new state; idle() then runs the queued receivers.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, "5551234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, extraState));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
