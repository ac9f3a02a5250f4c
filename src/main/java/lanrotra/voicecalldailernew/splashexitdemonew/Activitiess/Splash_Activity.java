/*
 * Shows a splash screen that, on the first online launch, runs StartupTask once. A "gm" flag in
 * package-named preferences guards this: "" becomes "0" on first run, and "0" becomes "1" after
 * the task starts. It then schedules SplashCheckTask after 3 seconds and, meanwhile, requests the
 * object held in interstitialAd with a SplashAdListener attached. navigateToNextScreen and
 * startNextActivity both open Splash_Activity1, but only navigateToNextScreen finishes the splash.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.d_2;
import c.c.b.b.a.i;

import app.ui.SplashAdListener;
import app.ui.SplashCheckTask;
import app.core.exitpromo.util.StartupTask;

import lanrotra.voicecalldailernew.R;

public class Splash_Activity extends AppCompatActivity {


    public String gmFlag;
    public SharedPreferences prefs;
    public static SharedPreferences.Editor sharedEditor;

    public int startCount = 0;
    public i interstitialAd;
    /**
     * Set true once the request in onCreate is sent, and cleared by both navigation methods.
     */
    public boolean interstitialRequested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String appName = getString(R.string.app_name);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");
        // Seeds "gm" with "0" on first run. commit writes synchronously, so the re-read on the
        // next line already sees "0".
        if (startCount == 0 && gmFlag.equals("")) {
            SharedPreferences.Editor firstEdit = prefs.edit();
            firstEdit.putString("gm", "0");
            firstEdit.commit();
            gmFlag = prefs.getString("gm", "");
        }

        // An offline launch leaves "gm" at "0", so the task is tried again on a later online
        // launch. An exception from the task also skips the write of "1", so the task is retried
        // later as well.
        if (isOnline()) {
            try {
                if (gmFlag.equals("0")) {
                    StartupTask startupTask = new StartupTask(
                            getApplicationContext());
                    startupTask.execute(appName);
                    // The static editor is replaced on every run that reaches this branch.
                    sharedEditor = prefs.edit();
                    sharedEditor.putString("gm", "1");
                    sharedEditor.commit();
                }
            } catch (Exception e) {
            }
        }

        // The no-argument Handler binds to the current thread's looper, so SplashCheckTask runs on
        // the main thread after 3000 ms.
        new Handler().postDelayed(new SplashCheckTask(this), 3000);

        interstitialAd = new i(this);

        interstitialAd.a(getResources().getString(R.string.interstitial_full_screen));

        interstitialAd.a.a(new d_2.a_2().a().a);
        interstitialRequested = true;
        interstitialAd.a(new SplashAdListener(this));


    }

    /**
     * Finishes the splash after starting the next screen, so back does not return to it;
     * startNextActivity alone leaves the splash on the back stack.
     */
    public static void navigateToNextScreen(Splash_Activity splash_activity) {
        splash_activity.interstitialRequested = false;
        startNextActivity(splash_activity);
        splash_activity.finish();
    }

    public static void startNextActivity(Splash_Activity splash_activity) {
        splash_activity.interstitialRequested = false;
        splash_activity.startActivity(new Intent(splash_activity, Splash_Activity1.class));


    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Connecting counts as online, just as in BackActivity.isNetworkAvailable.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


}
