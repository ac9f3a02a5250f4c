/*
 * Robolectric test of AlertServiceLock in the screen-off-only mode. After the service starts, it
 * sends a screen-off and then a screen-on broadcast, idling the main looper to deliver each.
 * Screen off must set the isScreenOff preference and start AlertService with an isScreenOff extra.
 * Screen on must clear the flag and start nothing.
 */
package lanrotra.voicecalldailernew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AlertServiceLockTest {
    @Test
    public void screenOffRecordsIsScreenOffAndStartsAlertServiceScreenOnClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putBoolean2(app, Prefs.isOnlyWhenLocked, true);
        Robolectric.buildService(AlertServiceLock.class).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are queued on the main looper; without idle() the receiver would not have run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Prefs.getBoolean2(app, Prefs.isScreenOff));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlertService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isScreenOff", false));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.getBoolean2(app, Prefs.isScreenOff));
        // getNextStartedService already consumed the earlier start, so null here means screen on
        // started no new service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
