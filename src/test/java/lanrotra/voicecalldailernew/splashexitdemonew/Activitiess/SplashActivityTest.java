/*
 * Robolectric tests for the launch screen, Splash_Activity. It stores a gm flag of "1" when online
 * and "0" when offline, and reports one install to the promo server only on the first online
 * launch. After 3 s it opens Splash_Activity1 and finishes. installs() reads the server's install
 * counter, so each test compares against the count it saw first, not against zero.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Reads the count kept under "Voice Call Dialer" in the install endpoint's JSON. optInt gives
     * 0 when the key is absent, and any fetch or parse error fails the test.
     */
    static int installs(String base) {
        try {
            return new JSONObject(PromoTestServer.get(base + "install")).optInt("Voice Call Dialer");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchMarksGmReportsInstallAndOpensSplash1After3s() throws Exception {
        String base = PromoTestServer.start();
        int before = installs(base);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        assertEquals("1", splash.prefs.getString("gm", ""));
        PromoTestServer.idleUntil(() -> installs(base) == before + 1);
        // 2900 ms is still under the 3 s delay, so nothing may be started yet. The next 200 ms
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Splash_Activity1.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void installIsReportedOnceOnTheFirstOnlineLaunch() throws Exception {
        String base = PromoTestServer.start();
        int before = installs(base);
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so that it can be restored after the offline launch.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_Activity offline = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The offline launch stores "0" and must not count an install.
        assertEquals("0", offline.prefs.getString("gm", ""));

        shadowOf(cm).setActiveNetworkInfo(online);
        Robolectric.buildActivity(Splash_Activity.class).setup();
        PromoTestServer.idleUntil(() -> installs(base) == before + 1);
        // A later online launch must not report again. The sleep gives any extra request time to
        // arrive before the count is checked.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Thread.sleep(500);
        assertEquals(before + 1, installs(base));
    }
}
