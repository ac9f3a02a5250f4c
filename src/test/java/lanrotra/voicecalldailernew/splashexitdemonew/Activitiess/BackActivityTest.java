/*
 * Robolectric tests of BackActivity's exit screen against the local promo HTTP server started by
 * PromoTestServer. The first case waits until the grid adapter is filled from the server's exit
 * list. It checks the names and the cached exit_json in PrefManager, and that a tap starts a view
 * intent for the app's store link. The second presses back and checks the exit dialog. No
 * dismisses it and starts Splash_Activity1 without finishing, and Yes dismisses it and finishes
 * the activity.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.splash.exit.utils.PrefManager;
import lanrotra.voicecalldailernew.R;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    @Test
    public void exitGridShowsTheServersExitListAndATapOpensTheLink() throws Exception {
        PromoTestServer.start();
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        // The exit list arrives from a background request posted to the main looper, so idleUntil
        // pumps the looper until the adapter appears.
        PromoTestServer.idleUntil(() -> activity.appGridView.getAdapter() != null);

        // The order follows the server's list, and the first entry is what the click at position 0
        // opens.
        assertEquals("Battery Saver;QR Scanner;", SplashActivity1Test.names(activity.appGridView));
        assertTrue(PrefManager.getInstance(activity).getString("exit_json").contains("QR Scanner"));
        activity.appGridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.battery"), open.getData());
    }

    @Test
    public void backShowsTheExitDialogWhoseNoReturnsToSplash1AndYesLeaves() throws Exception {
        PromoTestServer.start();
        BackActivity activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.exitDialog.isShowing());
        // The ad placeholder holds no child, so the dialog shows without an ad.
        assertEquals(0, ((FrameLayout) activity.exitDialog.findViewById(R.id.fl_adplaceholder)).getChildCount());

        activity.exitDialog.findViewById(R.id.btn_no).performClick();
        assertTrue(!activity.exitDialog.isShowing());
        assertEquals(Splash_Activity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());

        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(!activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
        // Lets the exit-list request started at launch complete on the main looper before the test
        // returns.
        PromoTestServer.idleUntil(() -> activity.appGridView.getAdapter() != null);
    }
}
