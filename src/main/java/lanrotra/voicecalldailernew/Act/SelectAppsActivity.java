/*
 * Screen that builds a multiple-choice list of launchable apps sorted by label, ticks the ones
 * already saved and rewrites the saved choice on each tap. The packages list and the adapter's
 * labels are filled in the same order, so a row position indexes both, and AppTickListener relies
 * on that to turn ticked positions back into package names.
 */
package lanrotra.voicecalldailernew.Act;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.PackageModel;
import app.core.Prefs;
import lanrotra.voicecalldailernew.R;

/**
 * Lists the installed launchable apps. The ticked ones are stored as a Gson PackageModel[] under
 * Prefs.allApps, the list NotificationAccessibilityService flashes for.
 */
public class SelectAppsActivity extends AppCompatActivity {
    public ListView listApps;
    /**
     * Package names in row order; the index of a name here is its row in listApps.
     */
    public List<String> packages = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_apps);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorting before the loop below means a package with several launcher entries keeps the
        // label of its first entry in sorted order.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
        List<String> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            // One row per package, even when it has several launcher activities.
            if (!packages.contains(app.activityInfo.packageName)) {
                packages.add(app.activityInfo.packageName);
                labels.add(app.loadLabel(packageManager).toString());
            }
        }
        listApps = findViewById(R.id.list_apps);
        listApps.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // An empty saved value skips the parse, leaving every row unticked.
        String saved = Prefs.getString2(getApplicationContext(), Prefs.allApps);
        if (!saved.equals("")) {
            for (PackageModel model : new Gson().fromJson(saved, PackageModel[].class)) {
                // The contains check skips saved packages with no row here, so indexOf never gives
                // -1 to setItemChecked.
                if (packages.contains(model.packageName)) {
                    listApps.setItemChecked(packages.indexOf(model.packageName), true);
                }
            }
        }
        listApps.setOnItemClickListener(new AppTickListener());
    }

    class AppTickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every tick or untick stores the whole ticked list again.
            List<PackageModel> ticked = new ArrayList<>();
            // The checked positions already include the tap that triggered this call, e.g. tapping
            // row 2 while row 0 is ticked saves packages 0 and 2.
            SparseBooleanArray checked = listApps.getCheckedItemPositions();
            for (int i = 0; i < packages.size(); i++) {
                // Rows never touched read as false, so they count as unticked.
                if (checked.get(i)) {
                    PackageModel model = new PackageModel();
                    model.packageName = packages.get(i);
                    ticked.add(model);
                }
            }
            Prefs.putString2(getApplicationContext(), Prefs.allApps, new Gson().toJson(ticked.toArray(new PackageModel[0])));
        }
    }
}
