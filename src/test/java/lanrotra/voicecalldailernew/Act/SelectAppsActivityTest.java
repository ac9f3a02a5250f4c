/*
 * Robolectric test of the app-selection flow for notification flashes. It registers two launchable
 * packages with the shadow package manager and clicks the select-apps row of FlashSettingsActivity
 * to capture the started intent. It then builds SelectAppsActivity from that intent and toggles
 * rows by clicking them. The stored JSON list in Prefs must end with one package, and a freshly
 * built activity must show that package as the only checked row.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.core.PackageModel;
import app.core.Prefs;
import lanrotra.voicecalldailernew.R;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {
    @Test
    public void selectAppsRowOpensTheListAndTheTickedAppsAreStored() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.chat.app");
        install(app, "com.mail.app");
        FlashSettingsActivity settings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        settings.findViewById(R.id.select_apps).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectAppsActivity.class.getName(), opened.getComponent().getClassName());

        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, opened).setup().get();
        tick(activity, "com.chat.app");
        tick(activity, "com.mail.app");
        // Clicking com.chat.app a second time is expected to untick it, so only com.mail.app
        // should remain stored.
        tick(activity, "com.chat.app");
        assertEquals("com.mail.app", onlyStoredPackage(app));

        // Built without the settings intent, so the restored check can only come from the stored
        // preference.
        SelectAppsActivity reopened = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        assertTrue(reopened.listApps.isItemChecked(reopened.packages.indexOf("com.mail.app")));
        assertEquals(1, reopened.listApps.getCheckedItemCount());
    }

    private static void install(Application app, String packageName) {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Adding an activity with a MAIN/LAUNCHER filter makes a query for launcher activities
        // find the package.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
    }

    private static void tick(SelectAppsActivity activity, String packageName) {
        ListView list = activity.findViewById(R.id.list_apps);
        int row = activity.packages.indexOf(packageName);
        // getView builds a fresh row view for the click. The row index from activity.packages is
        // passed as both position and id, so it must match the adapter order.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static String onlyStoredPackage(Application app) {
        // Prefs.allApps holds a JSON array of PackageModel objects, and exactly one entry is
        // required.
        PackageModel[] stored = new Gson().fromJson(Prefs.getString2(app, Prefs.allApps), PackageModel[].class);
        assertEquals(1, stored.length);
        return stored[0].packageName;
    }
}
