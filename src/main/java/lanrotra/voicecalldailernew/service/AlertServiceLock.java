/*
 * Tracks whether the screen is off, for the locked-only mode. While running it keeps
 * AppDefaults.isPaused true and listens for screen on and off broadcasts. When locked-only mode is
 * on, screen off writes Prefs.isScreenOff as true and starts AlertService with isScreenOff set,
 * and screen on writes the preference back as false. The notification service reads that
 * preference to decide whether to flash.
 */
package lanrotra.voicecalldailernew.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import app.core.AppDefaults;
import app.core.Prefs;

public class AlertServiceLock extends Service {
    /**
     * True once screenReceiver is registered in onCreate; onDestroy only unregisters the receiver
     * when this is set.
     */
    public boolean receiverRegistered = false;

    public Context context = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public BroadcastReceiver screenReceiver = new ScreenStateReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("start", "AlertServiceLock");
        AppDefaults.isPaused = true;
        context = this;
        toggleReceiver(true);
    }

    public final void toggleReceiver(boolean status) {
        if (status) {
            IntentFilter filter = new IntentFilter();

            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);

            registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
        } else {
            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver);
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e("AlertServiceLock", "onDestroy");
        if (receiverRegistered) toggleReceiver(false);
        AppDefaults.isPaused = false;

        super.onDestroy();
    }

    /**
     * The context parameter belongs to the broadcast and is used to read the locked-only switch,
     * while the writes use the service's own context field. With locked-only mode off, screen
     * changes are ignored and Prefs.isScreenOff keeps its last value.
     */
    class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null) {
                if (Prefs.getBoolean2(context, Prefs.isOnlyWhenLocked)) {

                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        Log.e("ACTION_SCREEN_OFF", "ACTION_SCREEN_OFF");
                        Prefs.putBoolean2(getContext(AlertServiceLock.this), Prefs.isScreenOff, true);
                        // The extra lets AlertService stop itself when the next call ends in
                        // locked mode.
                        Intent alertServiceIntent = new Intent(AlertServiceLock.this, AlertService.class);
                        alertServiceIntent.putExtra("isScreenOff", true);
                        startService(alertServiceIntent);
                    }
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        Log.e("ACTION_SCREEN_ON", "ACTION_SCREEN_ON");
                        Prefs.putBoolean2(getContext(AlertServiceLock.this), Prefs.isScreenOff, false);
                    }
                }
            }
        }
    }

    public static Context getContext(AlertServiceLock alertService) {
        return alertService.context;
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * registers the screen receiver again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

        return START_STICKY;
    }

}
