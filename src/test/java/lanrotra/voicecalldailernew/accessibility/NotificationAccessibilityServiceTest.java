/*
 * Robolectric tests of NotificationAccessibilityService. Each case feeds synthetic
 * notification-state events for a package and checks the torch switches recorded by TorchLog.
 * Setup enables the message service and asks for two flashes of 20 ms on and 20 ms off, so a
 * matching event should give on, off, on, off. Setup also stores one selected package as JSON. The
 * cases cover an unselected package, the disabled service flag, the screen-off-only mode driven
 * through AlertServiceLock, a callback that returns before blinking ends, and a quiet window read
 * under a Japanese locale.
 */
package lanrotra.voicecalldailernew.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppDefaults;
import app.core.Prefs;
import lanrotra.voicecalldailernew.TorchLog;
import lanrotra.voicecalldailernew.service.AlertServiceLock;

@RunWith(RobolectricTestRunner.class)
public class NotificationAccessibilityServiceTest {
    private Application app;
    private TorchLog torch;
    private NotificationAccessibilityService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installed before the service is built, so the camera and the recording callback are in
        // place for the first flash.
        torch = TorchLog.install();
        AppDefaults.initDefaults(app);
        Prefs.putBoolean2(app, Prefs.isMsgServiceStart, true);
        Prefs.putInt2(app, Prefs.flashCount, 2);
        Prefs.putInt2(app, Prefs.flashOnDelay, 20);
        Prefs.putInt2(app, Prefs.flashOffDelay, 20);
        // Only com.chat.app is selected, so events from any other package should leave the torch
        // alone.
        Prefs.putString2(app, Prefs.allApps, "[{\"packageName\":\"com.chat.app\"}]");
        service = Robolectric.buildService(NotificationAccessibilityService.class).create().get();
    }

    @Test
    public void notificationFromASelectedAppBlinksTheTorchOneFromAnotherAppDoesNot() throws InterruptedException {
        event("com.other.app");
        assertEquals(0, torch.size());
        event("com.chat.app");
        // Two flashes give four switches; await allows the blinking thread up to 3 s.
        torch.await(4, 3000);
        assertEquals(Arrays.asList(true, false, true, false), torch.modes);

        // With the service flag off, the count must stay at the four switches from the earlier
        // flash.
        Prefs.putBoolean2(app, Prefs.isMsgServiceStart, false);
        event("com.chat.app");
        assertEquals(4, torch.size());
    }

    @Test
    public void inLockedOnlyModeNotificationsFlashOnlyAfterTheScreenWentOff() throws InterruptedException {
        Prefs.putBoolean2(app, Prefs.isOnlyWhenLocked, true);
        // Started so the screen broadcasts below are handled; each broadcast is delivered only
        // once the main looper is idled.
        Robolectric.buildService(AlertServiceLock.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        event("com.chat.app");
        assertEquals(0, torch.size());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        event("com.chat.app");
        torch.await(4, 3000);
        assertEquals(4, torch.size());
    }

    @Test
    public void theEventCallbackReturnsWhileTheTorchStillBlinks() throws InterruptedException {
        // 300 ms on and off make the two flashes last about 1.2 s, so a callback that blocked
        // until the end would return with all four switches already logged.
        Prefs.putInt2(app, Prefs.flashOnDelay, 300);
        Prefs.putInt2(app, Prefs.flashOffDelay, 300);
        service.onAccessibilityEvent(notification("com.chat.app"));
        assertTrue(torch.size() < 4);
        torch.await(4, 3000);
        assertEquals(Arrays.asList(true, false, true, false), torch.modes);
    }

    @Test
    @Config(qualifiers = "ja")
    public void outsideTheQuietWindowANotificationFlashesInAJapaneseLocaleToo() throws InterruptedException {
        Prefs.putBoolean2(app, Prefs.isDndMode, true);
        // The window lies years before now, so the current time falls outside it and the flash
        // must still happen. The ja qualifier runs this under a Japanese locale while the stored
        // times keep AM/PM text.
        Prefs.putString2(app, Prefs.dateFrom, "01/01/2000");
        Prefs.putString2(app, Prefs.timeFrom, "10:00 PM");
        Prefs.putString2(app, Prefs.dateTo, "02/01/2000");
        Prefs.putString2(app, Prefs.timeTo, "06:00 AM");
        event("com.chat.app");
        torch.await(4, 3000);
        assertEquals(4, torch.size());
    }

    /** The event, then time for a flash it starts to show on the torch. */
    private void event(String packageName) throws InterruptedException {
        service.onAccessibilityEvent(notification(packageName));
        // 200 ms gives the first switch of a flash, with 20 ms steps, time to reach TorchLog
        // before the caller checks size().
        Thread.sleep(200);
    }

    private static AccessibilityEvent notification(String packageName) {
        // Only the event type and package name are set, since these are all the tests vary.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName(packageName);
        return event;
    }
}
