/*
 * Robolectric tests for Splash_Activity1, the screen with the promo app grid, the start button,
 * the policy link and back handling. The grid is loaded from the server named by the promo.server
 * system property. It is cached in PrefManager under splash1_json, with the fetch time in
 * time_of_get_app_splash. State crosses tests in three places: the static
 * Splash_Activity1.appsLoaded flag, the promo.server property and the stored prefs. setUp resets
 * the first and calls PromoTestServer.start() before each test. Any test that points promo.server
 * elsewhere calls start() again before it returns.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.splash.exit.utils.Constants;
import app.splash.exit.utils.PrefManager;
import lanrotra.voicecalldailernew.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity1Test {

    /**
     * The stored reply format the activity reads: a data array whose application_name values fill
     * the grid, so this shows as "Cached App;".
     */
    static final String ONE_APP = "{\"data\":[{\"application_name\":\"Cached App\",\"application_link\":\"https://cached.example/app\",\"icon\":\"c.png\"}]}";

    PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        PromoTestServer.start();
        // appsLoaded is static and outlives each activity, so it is cleared here so that the
        // back-press tests begin with nothing loaded.
        Splash_Activity1.appsLoaded = false;
        prefs = PrefManager.getInstance(ApplicationProvider.getApplicationContext());
    }

    /**
     * Reads the grid as text by building each adapter row and taking its tv_app_name, each
     * followed by ';'. Three apps give "A;B;C;", and a grid with no adapter yet gives "".
     */
    static String names(GridView grid) {
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.append(((TextView) adapter.getView(i, null, grid).findViewById(R.id.tv_app_name)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Fakes an earlier fetch by storing the JSON with a timestamp hoursAgo in the past. For 5
     * hours that is 5 * 3600000 = 18000000 ms earlier. The long parameter keeps the product from
     * int overflow. The date pattern must match what the activity parses.
     */
    void cache(String json, long hoursAgo) {
        prefs.setString("splash1_json", json);
        prefs.setString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000)));
    }

    @Test
    public void gridShowsTheServersAppsCachesThemAndATapOpensTheLink() throws Exception {
        Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        // The fetch is asynchronous, so the test waits until the activity has set an adapter
        // before reading the grid.
        PromoTestServer.idleUntil(() -> activity.gridView.getAdapter() != null);

        assertEquals("Torch Flashlight;Call Recorder;Photo Editor;", names(activity.gridView));
        assertTrue(prefs.getString("splash1_json").contains("Call Recorder"));
        assertTrue(!prefs.getString("time_of_get_app_splash").isEmpty());
        // Position 1 is the second app, "Call Recorder", so the expected intent opens that app's
        // store link.
        activity.gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.recorder"), open.getData());
    }

    @Test
    public void aCacheUnder6HoursOldIsShownWithoutARequestAnOlderOneIsFetchedAgain() throws Exception {
        // Port 0 lets the OS pick a free port. Pointing promo.server at this socket, which never
        // answers, makes any request show up as an accepted connection.
        try (ServerSocket watch = new ServerSocket(0)) {
            System.setProperty("promo.server", "http://localhost:" + watch.getLocalPort() + "/");
            cache(ONE_APP, 5);
            Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
            // The grid is read straight after setup without idling, so the cached list must be
            // shown synchronously.
            assertEquals("Cached App;", names(activity.gridView));
            watch.setSoTimeout(1000);
            try {
                // accept() times out after 1000 ms when no request arrives, which is the expected
                // path. A returned connection fails the test.
                watch.accept().close();
                throw new AssertionError("a request was made");
            } catch (SocketTimeoutException expected) {
            }
        }
        PromoTestServer.start();
        // Six hours counts as stale, so the activity fetches again and the server's list, starting
        // with Torch, replaces the cached one.
        cache(ONE_APP, 6);
        Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        PromoTestServer.idleUntil(() -> names(activity.gridView).startsWith("Torch"));
    }

    @Test
    public void serverDownWithNoCacheLeavesTheGridEmpty() throws Exception {
        // freePort gives a port with nothing listening, so the request fails instead of hanging.
        System.setProperty("promo.server", "http://localhost:" + PromoTestServer.freePort() + "/");
        Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        // The real sleep gives the background request time to fail. Idling then runs whatever it
        // posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", names(activity.gridView));
        // A failed fetch must store nothing, so the pref still reads as the empty string.
        assertEquals("", prefs.getString("splash1_json"));
        assertTrue(!Splash_Activity1.appsLoaded);
        PromoTestServer.start();
    }

    @Test
    public void startHereOpensSplash2OnlyOnceThePermissionsAreGranted() {
        Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.strathere).performClick();
        // Without the permissions, the click requests all eight at once with request code 2000.
        assertEquals(2000, shadow.getLastRequestedPermission().requestCode);
        assertEquals(8, shadow.getLastRequestedPermission().requestedPermissions.length);
        // Robolectric records a permission request as a started activity with this action. Reading
        // it here consumes it, so the next started intent read is the one for Splash_Activity_2.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        // These are the same eight permissions. Once all are granted, the second click skips the
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.strathere).performClick();
        assertEquals(Splash_Activity_2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyOpensWebActivityOnThePolicyPage() throws Exception {
        Splash_Activity1 activity = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        activity.findViewById(R.id.llpolicy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(Constants.privacyPolicyUrl, shadowOf(page.webView).getLastLoadedUrl());
        // Also checks that the policy URL itself is served and holds a page titled with "Privacy
        // Policy".
        assertTrue(PromoTestServer.get(Constants.privacyPolicyUrl).contains("Privacy Policy"));

        // A page link that no installed app handles leaves the page as it is.
        shadowOf(page.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws when no activity resolves an intent.
        // Returning true means the client took the mailto link itself instead of loading it.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "mailto:privacy@example.com"));
    }

    @Test
    public void backOpensTheExitScreenOnceAppsAreLoadedElseAsksForASecondPress() throws Exception {
        System.setProperty("promo.server", "http://localhost:" + PromoTestServer.freePort() + "/");
        // With the server unreachable, appsLoaded stays false. The first back only sets
        // backPressedOnce, and the second finishes.
        Splash_Activity1 empty = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        empty.onBackPressed();
        assertTrue(empty.backPressedOnce);
        assertTrue(!empty.isFinishing());
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        // start() returns the server base URL and brings promo.server back. The real reply is
        // stored with age 0, so the next activity fills from the cache without a request, and back
        // opens BackActivity.
        cache(PromoTestServer.get(PromoTestServer.start() + "splash_35/x"), 0);
        Splash_Activity1 loaded = Robolectric.buildActivity(Splash_Activity1.class).setup().get();
        loaded.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(loaded).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loaded.isFinishing());
    }
}
