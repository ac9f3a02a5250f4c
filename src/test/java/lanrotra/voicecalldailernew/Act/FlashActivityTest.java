/*
 * Exercises the flash alert screen's call-flash and message-flash toggles and its permission
 * handling. Each toggle is judged by three results together: the flag saved through Prefs, the
 * icon's source drawable and the service the activity started next. Message flash needs an
 * accessibility service, so the tests walk the guide dialog, the accessibility settings round trip
 * and the result that either enables or refuses the toggle. The permission tests change grants,
 * rationale flags or the ActivityCompat request delegate to watch which permissions are asked for.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.Prefs;
import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.accessibility.NotificationAccessibilityService;
import lanrotra.voicecalldailernew.service.AlertService;
import lanrotra.voicecalldailernew.service.AlertServiceLock;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test so the screen starts with both flashes allowed; tests that need
        // a refusal deny some of these afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void togglesCallAndMessageFlashAndRestartsTheAlertService() {
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Opening the screen with fresh preferences starts AlertService and turns call flash on.
        assertEquals(AlertService.class.getName(), nextStartedService());
        assertTrue(Prefs.getBoolean2(app, Prefs.isCallServiceStart));
        assertIcon(activity, R.id.iv_active_call, R.drawable.ic_activate);

        // Each toggle restarts the alert service, so a new start is expected even when switching
        // off.
        activity.findViewById(R.id.iv_active_call).performClick();
        assertFalse(Prefs.getBoolean2(app, Prefs.isCallServiceStart));
        assertIcon(activity, R.id.iv_active_call, R.drawable.ic_deactive);
        assertEquals(AlertService.class.getName(), nextStartedService());

        // Locked-only mode saved in the settings: the next toggle restarts the lock variant.
        Prefs.putBoolean2(app, Prefs.isOnlyWhenLocked, true);
        activity.findViewById(R.id.iv_active_msg).performClick();
        // Idling lets posted work, such as showing the guide dialog, run before the dialog is
        // inspected.
        idle();
        assertEquals(AlertServiceLock.class.getName(), nextStartedService());
        // The message flag stays off while the accessibility service is not yet enabled.
        assertFalse(Prefs.getBoolean2(app, Prefs.isMsgServiceStart));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's first child is read straight from the pager; it must say "Step 1" in a
        // dark colour, with luminance below 0.2.
        TextView stepOne = (TextView) ((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertEquals("Step 1", stepOne.getText().toString());
        assertTrue(android.graphics.Color.luminance(stepOne.getCurrentTextColor()) < 0.2f);
        pager.setCurrentItem(1);
        idle();
        assertEquals(2, pager.getChildCount());

        guide.findViewById(R.id.iv_close).performClick();
        idle();
        // Closing the guide opens accessibility settings for a result; the intent is reused below
        // to deliver that result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setComponentName(new ComponentName(app, NotificationAccessibilityService.class));
        // The accessibility manager is made to report NotificationAccessibilityService as enabled
        // before the result arrives.
        shadowOf(app.getSystemService(AccessibilityManager.class)).setEnabledAccessibilityServiceList(Collections.singletonList(info));
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(Prefs.getBoolean2(app, Prefs.isMsgServiceStart));
        assertIcon(activity, R.id.iv_active_msg, R.drawable.ic_activate);
        // With message flash on, the accessibility service itself is the next service started.
        assertEquals(NotificationAccessibilityService.class.getName(), nextStartedService());
    }

    @Test
    public void messageFlashStaysOffWhenTheServiceWasNotEnabledInSettings() {
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        activity.findViewById(R.id.iv_active_msg).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        idle();
        // A cancelled result while no accessibility service is enabled must leave message flash
        // off and show the error toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(Prefs.getBoolean2(app, Prefs.isMsgServiceStart));
        assertIcon(activity, R.id.iv_active_msg, R.drawable.ic_deactive);
        assertEquals(activity.getString(R.string.accessibilityservice_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsCallFlashIsForcedOffAndPermissionsAreRequested() {
        // Only CALL_PHONE is denied; camera and phone state stay granted from the @Before method.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Prefs.putBoolean2(app, Prefs.isCallServiceStart, true);
        FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The saved on flag is turned off at startup because CALL_PHONE is missing.
        assertFalse(Prefs.getBoolean2(app, Prefs.isCallServiceStart));
        activity.findViewById(R.id.iv_active_call).performClick();
        assertFalse(Prefs.getBoolean2(app, Prefs.isCallServiceStart));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void permissionsDeniedWithoutNeverAskAgainAreAskedForOnceMore() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        List<String[]> requests = new ArrayList<>();
        // The delegate records every permission request; returning false lets ActivityCompat go on
        // with its normal request as well.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                requests.add(permissions);
                return false;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        try {
            FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
            // The first recorded request is the one made at startup; its permission list is reused
            // as the denied set.
            String[] callPermissions = requests.get(0);
            requests.clear();
            for (String permission : callPermissions) {
                // Rationale set to true for each permission marks a denial without
                // never-ask-again, after which the activity is expected to ask exactly once more.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
            int denied = PackageManager.PERMISSION_DENIED;
            // The results array has three entries, one denial for each of the three permissions
            // denied above.
            activity.onRequestPermissionsResult(1, callPermissions, new int[]{denied, denied, denied});
            assertEquals(1, requests.size());
        } finally {
            // The delegate is static, so it is cleared even when an assertion fails, keeping it
            // out of later tests.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
    }

    private String nextStartedService() {
        // Takes the next recorded service start off the queue, so consecutive calls see
        // consecutive starts.
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    private static void assertIcon(Activity activity, int viewId, int drawableId) {
        // Compares the resource id the drawable was created from rather than the drawable objects.
        assertEquals(drawableId, shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
