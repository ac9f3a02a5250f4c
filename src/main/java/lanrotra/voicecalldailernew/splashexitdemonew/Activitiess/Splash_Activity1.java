/*
 * Runs the first splash screen. It decides whether to refresh a promoted-app list or show the
 * cached one, fills a grid from JSON stored in preferences, and sends back presses either to
 * BackActivity or to a press-twice-to-exit prompt. onCreate must set preferences and gridView
 * before checkSplashTime, because the time check and showApps read both. checkSplashTime compares
 * now with the saved fetch time: six or more hours, or a negative gap, while online starts
 * fetchApps on a new thread; otherwise showApps parses splash1_json. The static appsLoaded flag is
 * set once a non-empty list is parsed, and Splash_Activity_2's back handling reads it too.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialer.promo.adapter.AppListAdapter;
import app.ui.SplashItemClickListener;
import app.ui.Splash1AdapterSetter;
import app.ui.Splash1OnlineFlagResetTask;
import app.splash.exit.listeners.FetchAppsRunnable;
import app.ui.Splash1OfflineFlagResetTask;
import app.splash.exit.listeners.PermissionDialogClickListener;
import app.ui.Splash1WebOpenListener;
import app.ui.Splash1PolicyTouchListener;
import app.ui.Splash1InterstitialAdListener;
import app.splash.exit.listeners.StartHereClickListener;
import app.ui.Splash1StartHereTouchListener;
import app.splash.exit.models.AppItem;
import app.splash.exit.utils.PrefManager;

import com.facebook.ads.r;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanrotra.voicecalldailernew.R;

public class Splash_Activity1 extends AppCompatActivity {

    /**
     * Static, so it outlives this instance and Splash_Activity_2 reads it as well. showApps sets
     * it true as soon as the parsed data array is non-empty, and no method in this class sets it
     * back to false.
     */
    public static boolean appsLoaded = false;
    public GridView gridView;
    public ImageView policy;
    public ImageView startHere;
    /**
     * Recreated in every onResume. openSecondSplash calls c() on it only when it is non-null and
     * a() returns true.
     */
    public r interstitialAdFb;
    /**
     * Milliseconds between now and the saved fetch time. hoursPassed holds the same gap truncated
     * to whole hours, or 0 when parsing fails.
     */
    public long timeDifference = 0;
    public int hoursPassed = 0;
    /**
     * Reset to 0 in onCreate. Back press opens BackActivity only while it is 0 and the list is
     * loaded.
     */
    public int exitFlag = 0;
    /**
     * Gates the retry fetches in showApps' empty-array and JSON-error paths. The path with no
     * cached JSON fetches regardless of it.
     */
    public boolean alreadyFetched = false;
    /**
     * Filled by showApps and handed to AppListAdapter. It is cleared before each refill so rows do
     * not pile up across calls.
     */
    public ArrayList<AppItem> appList = new ArrayList<>();
    public boolean backPressedOnce = false;
    public PrefManager preferences;

    @Override
    public void onBackPressed() {
        // Online with a loaded list, back leads to BackActivity instead of closing. The inner
        // isNetworkAvailable() term makes the exit_json check irrelevant here, so only appsLoaded
        // and exitFlag decide. If the list is loaded but exitFlag is non-zero, the press does
        // nothing; online without a list falls to the double-press rule.
        if (isNetworkAvailable()) {
            if ((!TextUtils.isEmpty(preferences.getString("exit_json")) || isNetworkAvailable()) && appsLoaded) {
                if (exitFlag == 0) {
                    // finish() after starting BackActivity removes this screen, so returning from
                    // BackActivity does not land back here.
                    startActivity(new Intent(Splash_Activity1.this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            } else {
                // The first press only arms the flag. A second press inside the window finishes
                // the activity and hands on to the default back handling.
                if (backPressedOnce) {
                    finish();
                    super.onBackPressed();
                }

                // Armed for two seconds; Splash1OnlineFlagResetTask is posted below with a 2000 ms
                // delay.
                backPressedOnce = true;

                Snackbar snackbar = Snackbar.make(gridView, "click BACK again to exit", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                // R.id.snackbar_text is the Material library's id for the Snackbar message view.
                // Recoloring it keeps the prompt white whatever the theme.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                Toast.makeText(Splash_Activity1.this, "click BACK again to exit", Toast.LENGTH_LONG);
                // new Handler() binds to the calling thread's Looper, which is the main thread
                // here, so the reset task runs on the UI thread.
                new Handler().postDelayed(new Splash1OnlineFlagResetTask(this), 2000);

            }
        } else {
            // Offline path: same double-press rule as above, but the reset is posted through
            // Splash1OfflineFlagResetTask.
            if (backPressedOnce) {
                finish();
                super.onBackPressed();
            }

            backPressedOnce = true;

            Snackbar snackbar = Snackbar.make(gridView, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(Splash_Activity1.this, "click BACK again to exit", Toast.LENGTH_LONG);
            new Handler().postDelayed(new Splash1OfflineFlagResetTask(this), 2000);

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_1);
        // preferences must exist before checkSplashTime below, which reads both the saved time and
        // the cached JSON from it.
        preferences = PrefManager.getInstance(this);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        exitFlag = 0;

        // gridView is needed by showApps for its item click listener and by onBackPressed as the
        // Snackbar anchor, so it is looked up before checkSplashTime.
        gridView = (GridView) findViewById(R.id.mainmore);
        policy = (ImageView) findViewById(R.id.llpolicy);
        // Both images get a touch listener and a click listener. onClick fires only when the touch
        // listener returns false for the gesture.
        policy.setOnTouchListener(new Splash1PolicyTouchListener(this));

        policy.setOnClickListener(new Splash1WebOpenListener(this));
        startHere = (ImageView) findViewById(R.id.strathere);

        startHere.setOnTouchListener(new Splash1StartHereTouchListener(this));
        startHere.setOnClickListener(new StartHereClickListener(this));


        // Starts either a background fetch or an immediate render of the cached apps.
        checkSplashTime();


    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 2000 matches the request code that hasPermissions passes to requestPermissions.
        if (requestCode == 2000) {
            // Each permission is prefilled as granted, so one left out of this request because it
            // was already granted passes the check below. The loop then overwrites each requested
            // entry with its real result. Example: a request for [CAMERA] that is denied leaves
            // seven GRANTED entries and CAMERA as PERMISSION_DENIED, so the check fails.
            Map<String, Integer> permissionResults = new HashMap<>();
            permissionResults.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.READ_PHONE_STATE", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.CALL_PHONE", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.READ_CONTACTS", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.WRITE_CONTACTS", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.RECORD_AUDIO", PackageManager.PERMISSION_GRANTED);
            // An empty grantResults means the request was interrupted, and nothing is shown.
            if (grantResults.length > 0) {
                int i = 0;
                while (i < permissions.length) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    i++;
                }
                // A single denial is enough to enter. All eight must be granted to skip both the
                // dialog and the toast.
                if (permissionResults.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED ||
                        permissionResults.get("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    // If a rationale applies to any of them, the code explains and returns.
                    // Otherwise, with no rationale left (for example after "don't ask again"),
                    // only a toast points the user to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CALL_PHONE") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_CONTACTS") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                        // One PermissionDialogClickListener instance serves both the OK and Cancel
                        // buttons.
                        DialogInterface.OnClickListener onClickListener = new PermissionDialogClickListener(this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Permission required for this app");
                        builder.setPositiveButton("OK", onClickListener);
                        builder.setNegativeButton("Cancel", onClickListener);
                        builder.create().show();
                        return;
                    }
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new object is built on every resume from the fb_interstitial string and given
        // Splash1InterstitialAdListener, then b() is called. The previous object is simply
        // replaced.
        interstitialAdFb = new r(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFb.a(new Splash1InterstitialAdListener(this));
        interstitialAdFb.b();
    }

    public final void openSecondSplash() {
        // The next screen starts before the interstitialAdFb check, so Splash_Activity_2 opens
        // whether or not c() runs. A null field skips the check.
        Intent intent = new Intent(Splash_Activity1.this, Splash_Activity_2.class);
        startActivity(intent);

        if (interstitialAdFb != null && interstitialAdFb.a()) {
            interstitialAdFb.c();

        }
    }

    /**
     * Static bridges: each one takes the activity and forwards to an instance member, for code
     * that holds only a reference.
     */
    public static boolean checkPermissions(Splash_Activity1 activity) {
        return activity.hasPermissions();
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setAlreadyFetched(Splash_Activity1 activity, boolean value) {
        activity.alreadyFetched = value;
        return value;
    }

    public static void startSecondSplash(Splash_Activity1 activity) {
        activity.openSecondSplash();
    }

    public static void runSplashTimeCheck(Splash_Activity1 activity) {
        activity.checkSplashTime();
    }

    public static ArrayList<AppItem> getAppList(Splash_Activity1 activity) {
        return activity.appList;
    }

    public final void fetchApps() {

        // Each call starts a new thread running FetchAppsRunnable. Calls are not serialized here.
        new Thread(new FetchAppsRunnable(this)).start();
    }


    /**
     * Returns true only when all eight permissions are already granted. Otherwise it requests just
     * the missing ones with code 2000 and returns false at once, before the user answers; the
     * answer arrives later in onRequestPermissionsResult. Example: if only CAMERA and RECORD_AUDIO
     * are missing, toRequest has length 2.
     */
    public final boolean hasPermissions() {
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int readPhoneStatePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
        int callPhonePermission = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE");
        int readContactsPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
        int writeContactsPermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        int recordAudioPermission = ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");

        List<String> missingPermissions = new ArrayList<>();
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.CAMERA");
        }
        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.READ_PHONE_STATE");
        }
        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.CALL_PHONE");
        }
        if (readContactsPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.READ_CONTACTS");
        }
        if (writeContactsPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.WRITE_CONTACTS");
        }
        if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.RECORD_AUDIO");
        }
        if (missingPermissions.isEmpty()) {
            return true;
        }
        String[] toRequest = new String[missingPermissions.size()];
        missingPermissions.toArray(toRequest);
        ActivityCompat.requestPermissions(this, toRequest, 2000);
        return false;
    }

    public boolean isNetworkAvailable() {
        // A network that is still connecting counts as available. No active network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void checkSplashTime() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Now is formatted and then parsed back with the same pattern as the saved string, so both
        // sides are compared at one-second precision in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());
        String savedTime = this.preferences.getString("time_of_get_app_splash");
        // If the saved value fails to parse, for example because it was never saved or uses
        // another pattern, the catch sets hoursPassed to 0, which leads to showApps.
        try {
            Date d1 = simpleDateFormat.parse(strDate);
            Date d2 = simpleDateFormat.parse(savedTime);
            this.timeDifference = d1.getTime() - d2.getTime();
            // Integer division truncates. Saved 10:00:00 and now 16:30:00 give 23,400,000 ms and
            // hoursPassed 6; now 15:59:59 gives 5.
            this.hoursPassed = (int) (this.timeDifference / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursPassed = 0;
        }
        // Fetches when online and the cache is at least 6 hours old or the saved time lies in the
        // future. Otherwise it renders the cache, and showApps can still start a fetch if the
        // cache is empty or unreadable.
        if ((this.hoursPassed < 0 || this.hoursPassed >= 6) && isNetworkAvailable()) {
            fetchApps();
        } else {
            showApps();
        }
    }

    /**
     * Stores the current time in the exact pattern checkSplashTime parses. Changing one pattern
     * without the other makes every parse fail and sets hoursPassed to 0.
     */
    public void saveSplashTime() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        String strDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(c.getTime());
        this.preferences.setString("time_of_get_app_splash", strDate);
    }

    public final void showApps() {
        // Expects an object whose data array holds entries with application_name, application_link
        // and icon strings. Any missing key throws JSONException into the catch below.
        String appsJson = preferences.getString("splash1_json");
        if (!TextUtils.isEmpty(appsJson)) {
            try {
                JSONObject jobject = new JSONObject(appsJson);
                JSONArray jarray = jobject.getJSONArray("data");


                if (jarray.length() > 0) {
                    // appsLoaded turns true before the loop. If an entry fails partway through, it
                    // stays true while appList holds only the earlier entries and no adapter is
                    // set.
                    appsLoaded = true;
                    appList.clear();

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        String appname = object.getString("application_name");
                        String applink = object.getString("application_link");
                        String image = object.getString("icon");
                        // The icon field is a file name that is appended to a fixed image base
                        // URL.
                        appList.add(new AppItem("http://apps.example/images/" + image, appname, applink));
                    }
                    final AppListAdapter adapter = new AppListAdapter(Splash_Activity1.this, appList);
                    // The adapter is built here but attached through Splash1AdapterSetter on the
                    // UI thread. runOnUiThread runs it at once when the call is already on that
                    // thread.
                    runOnUiThread(new Splash1AdapterSetter(this, adapter));

                } else {
                    // An empty data array starts a fetch only if alreadyFetched is still false.
                    if (!alreadyFetched) {
                        fetchApps();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!alreadyFetched) {
                    fetchApps();
                }
            }

        } else {
            // With no cached JSON at all, a fetch starts without checking alreadyFetched.
            fetchApps();
        }

        // Set on every call whichever branch ran. Each later call replaces the previous listener.
        gridView.setOnItemClickListener(new SplashItemClickListener(this));
    }

}
