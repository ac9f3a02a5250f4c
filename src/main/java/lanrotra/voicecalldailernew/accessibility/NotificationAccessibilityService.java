/*
 * Flashes the camera torch when a notification arrives from an app the user has picked. The system
 * delivers notification-state events to onAccessibilityEvent. That method matches the event's
 * package against the JSON list stored under Prefs.allApps and, if the locked-screen setting
 * allows, starts a FlashRunnable thread. The thread calls flashForPackage, which checks the same
 * list again along with the service switch, the quiet-time window, the battery threshold and the
 * ringer mode. blinkTorch then drives the torch for the stored count and delays. All preference
 * reads go through the context field, so these methods rely on onCreate having set it first.
 */
package lanrotra.voicecalldailernew.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.google.gson.Gson;

import app.core.PackageModel;
import app.core.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class NotificationAccessibilityService extends AccessibilityService {

    /**
     * Set to the service itself in onCreate; every Prefs call and getBatteryLevel go through it,
     * so before onCreate they receive null.
     */
    public Context context = null;
    /**
     * Rebuilt on each isInQuietTime call; no other method in this class reads it.
     */
    public SimpleDateFormat dateFormat;

    public NotificationAccessibilityService() {
        new ScreenReceiver();
    }

    /**
     * Runs on a FlashRunnable thread and decides whether a notification from packageName should
     * blink the torch. It walks the saved list, and for each entry whose packageName matches it
     * checks in turn the message service switch, the quiet-time rule, the battery threshold and
     * whether the current ringer mode is enabled; only then does it call blinkTorch. A package
     * listed twice passes the checks twice and blinks twice in a row.
     */
    public final void flashForPackage(String packageName) {


        Log.e("MyAccessibilityService", "***** enableService");

        Log.e("MyAccessibilityService", "***** SharedPrefs.All_APPS --> " + Prefs.getString2(context, Prefs.allApps));

        // An absent or empty preference means no apps are chosen, so the method does nothing.
        if (Prefs.contains2(context, Prefs.allApps) && !Prefs.getString2(context, Prefs.allApps).equals("")) {

            // The stored string is deserialised into an array of PackageModel by Gson; each call
            // parses it again, so changes to the preference take effect on the next event.
            PackageModel[] savedApps = new Gson().fromJson(Prefs.getString2(context, Prefs.allApps),
                    PackageModel[].class);

            // The loop runs over every saved entry and does not stop at the first match.
            for (int i = 0; i < Arrays.asList(savedApps).size(); i++) {

                if (packageName.equals(Arrays.asList(savedApps).get(i).packageName)) {

                    Log.e("MyAccessibilityService", "***** SharedPrefs.IS_MSG_SERVICE_START --> " + Prefs.getBoolean2(context, Prefs.isMsgServiceStart));

                    // The switch is read again here on the worker thread, so turning the service
                    // off between the event and this check still stops the flash.
                    if (Prefs.contains2(getApplicationContext(), Prefs.isMsgServiceStart) && Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart)) {


                        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                        Log.e("audioManager", audioManager.getRingerMode() + "");

                        // With DND mode on, a flash is allowed only when isInQuietTime returns
                        // true, which happens when the current time lies outside the stored
                        // window; with DND off, only the battery and ringer checks apply.
                        if (Prefs.getBoolean2(context, Prefs.isDndMode)) {

                            Log.e("comparisonTrueFalse", isInQuietTime() + "");

                            if (isInQuietTime()) {

                                // The percentage from getBatteryLevel must reach the stored
                                // minimum; with a minimum of 20, a level of 19 skips the flash and
                                // 20 allows it.
                                if (getBatteryLevel() >= Prefs.getIntOrZero(context, Prefs.batteryPercent)) {

                                    // Each of the three ringer modes has its own switch, so the
                                    // user can allow flashing in silent mode only, for example. A
                                    // ringer mode outside these three cases matches none of them
                                    // and nothing blinks.
                                    switch (audioManager.getRingerMode()) {
                                        case AudioManager.RINGER_MODE_SILENT:
                                            if (Prefs.getBoolean2(context, Prefs.isInSilentMode)) {
                                                blinkTorch();
                                            }
                                            break;
                                        case AudioManager.RINGER_MODE_NORMAL:
                                            if (Prefs.getBoolean2(context, Prefs.isInNormalMode)) {
                                                blinkTorch();
                                            }
                                            break;
                                        case AudioManager.RINGER_MODE_VIBRATE:
                                            if (Prefs.getBoolean2(context, Prefs.isInVibrateMode)) {
                                                blinkTorch();
                                            }
                                            break;
                                    }

                                }

                            }


                        } else {

                            // Same battery and ringer checks as the DND branch, without the
                            // quiet-time rule.
                            if (getBatteryLevel() >= Prefs.getIntOrZero(context, Prefs.batteryPercent)) {

                                switch (audioManager.getRingerMode()) {
                                    case AudioManager.RINGER_MODE_SILENT:
                                        if (Prefs.getBoolean2(context, Prefs.isInSilentMode)) {
                                            blinkTorch();
                                        }
                                        break;
                                    case AudioManager.RINGER_MODE_NORMAL:
                                        if (Prefs.getBoolean2(context, Prefs.isInNormalMode)) {
                                            blinkTorch();
                                        }
                                        break;
                                    case AudioManager.RINGER_MODE_VIBRATE:
                                        if (Prefs.getBoolean2(context, Prefs.isInVibrateMode)) {
                                            blinkTorch();
                                        }
                                        break;
                                }

                            }

                        }

                    }

                }

            }
        }

    }

    /**
     * Entry point for each accessibility event. It reads the master switch and the saved list, and
     * ignores events from three fixed package names. For every saved entry matching the event's
     * package it starts one FlashRunnable thread, so the blink work stays off the thread that
     * delivers events. Any exception, including one from a null package name, is caught and only
     * printed.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {

        Log.e("Notification", "onAccessibilityEvent");

        try {
            if (Prefs.getBoolean2(context, Prefs.isMsgServiceStart)) {

                int eventType = accessibilityEvent.getEventType();
                String packageName = (String) accessibilityEvent.getPackageName();
                Log.e("Outer packageName", packageName);
                if (!Prefs.getString2(context, Prefs.allApps).equals("")) {
                    PackageModel[] savedApps = new Gson().fromJson(Prefs.getString2(context, Prefs.allApps),
                            PackageModel[].class);
                    for (int i = 0; i < Arrays.asList(savedApps).size(); i++) {

                        if (!packageName.equals("android") && !packageName.equals("com.android.systemui") && !packageName.equals("com.jio.join")) {
                            if (packageName.equals(Arrays.asList(savedApps).get(i).packageName)) {
                                // Only notification-state events lead to a flash; any other event
                                // type delivered here is ignored.
                                if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                                    Log.e("flash packageName", packageName);
                                    // With isOnlyWhenLocked set, the flash needs Prefs.isScreenOff
                                    // to be true. AlertServiceLock writes that flag when the
                                    // screen turns off or on. The blinks run on their own thread,
                                    // so this callback returns at once.
                                    if (!Prefs.getBoolean2(context, Prefs.isOnlyWhenLocked)) {
                                        new Thread(new FlashRunnable(packageName)).start();
                                    } else {
                                        if (Prefs.getBoolean2(context, Prefs.isScreenOff)) {
                                            new Thread(new FlashRunnable(packageName)).start();
                                        }
                                    }

                                }
                            }
                        }


                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logs; blink threads that have already started are not stopped by it.
     */
    @Override
    public void onInterrupt() {
        Log.e("MyAccessibilityService", "***** onInterrupt");
    }

    @Override
    public void onServiceConnected() {
        Log.e("MyAccessibilityService", "***** onServiceConnected");

        // The event types you want to hear about and flags.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;

        // Optional: The minimal timeout between two events in order to "notifyobservers" the user about
        // changes.
        info.notificationTimeout = 100;

        // FEEDBACK_ALL_MASK declares every feedback type for the service.
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        setServiceInfo(info);
    }


    /**
     * Storing the service in context here is what lets the Prefs reads in the other methods work.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
    }

    public static boolean setScreenState(NotificationAccessibilityService service, boolean screenOff) {

        return screenOff;
    }

    /**
     * Joins each stored date and time into one string and parses both with the dd/MM/yyyy hh:mm a
     * pattern. It returns true when now is before the start or after the end, that is, outside the
     * window. With a start of 10:00 PM and an end of 06:00 AM the next day, a notification at
     * 11:00 PM falls inside the window and gives false, while one at 07:00 AM gives true. DND off,
     * a missing DND key or an unparsable string all give false.
     */
    public final boolean isInQuietTime() {

        if (Prefs.contains2(context, Prefs.isDndMode)) {
            if (Prefs.getBoolean2(context, Prefs.isDndMode)) {
                try {
                    // "hh" with "a" means a 12-hour clock with an AM/PM marker, read in English as
                    // the settings screen writes it, whatever the locale.
                    dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", java.util.Locale.US);
                    String timeStartInput = Prefs.getString2(context, Prefs.timeFrom);
                    String timeEndInput = Prefs.getString2(context, Prefs.timeTo);
                    String dateStartInput = Prefs.getString2(context, Prefs.dateFrom);
                    String dateEndInput = Prefs.getString2(context, Prefs.dateTo);
                    Date timeStart = dateFormat.parse(dateStartInput + " " + timeStartInput);
                    Date timeEnd = dateFormat.parse(dateEndInput + " " + timeEndInput);

                    if (System.currentTimeMillis() < timeStart.getTime() || System.currentTimeMillis() > timeEnd.getTime()) {

                        return true;

                    } else {
                        return false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        return false;

    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, which returns
     * the intent without keeping a registration. It scales level by scale to a percentage: level
     * 45 of scale 100 gives 45, and level 90 of scale 200 also gives 45. Without the intent both
     * values are -1 and the result is 100.
     */
    public final int getBatteryLevel() {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // The float cast keeps the division from truncating to 0 before the multiply; the final
        // int cast drops the fraction, so 44.9 becomes 44.
        return (int) ((level / (float) scale) * 100.0f);
    }

    /**
     * Blinks the torch flashCount times. Each blink turns the torch on, waits flashOnDelay ms,
     * turns it off and waits flashOffDelay ms, and the caller is blocked for the whole run: 3
     * blinks at 200 ms on and 300 ms off take about 1.5 seconds. A missing count key means no
     * blink at all, and a missing delay key means no wait for that half. From Android M it uses
     * CameraManager torch mode; before that it uses the old Camera API.
     */
    public final void blinkTorch() {

        if (!Prefs.contains2(context, Prefs.flashCount)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                for (int i = 0; i < Prefs.getIntOrZero(context, Prefs.flashCount); i++) {

                    Log.e("M Flash i", "" + i);

                    CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    String cameraId = null;
                    // The first camera id is taken as the torch; an empty id list throws, and the
                    // outer catch ends the whole run.
                    cameraId = camManager.getCameraIdList()[0];
                    // A RuntimeException here costs only this blink; the loop goes on to the next
                    // one.
                    try {
                        camManager.setTorchMode(cameraId, true);

                        if (Prefs.contains2(context, Prefs.flashOnDelay))
                            Thread.sleep(Prefs.getIntOrZero(context, Prefs.flashOnDelay));

                        camManager.setTorchMode(cameraId, false);

                        if (Prefs.contains2(context, Prefs.flashOffDelay))
                            Thread.sleep(Prefs.getIntOrZero(context, Prefs.flashOffDelay));

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            for (int i = 0; i < Prefs.getIntOrZero(context, Prefs.flashCount); i++) {
                Log.e("Flash i", "" + i);
                // Camera.open can return null or throw when the camera is busy. Nothing here
                // catches that, so it goes up to FlashRunnable's catch.
                Camera camera = Camera.open();
                // Both parameter sets come from the same camera up front, so turning the torch on
                // or off just applies a prepared set.
                Camera.Parameters torchOn = camera.getParameters();
                Camera.Parameters torchOff = camera.getParameters();
                torchOn.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                torchOff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

                try {
                    camera.setParameters(torchOn);
                    camera.startPreview();

                    if (Prefs.contains2(context, Prefs.flashOnDelay))
                        Thread.sleep(Prefs.getIntOrZero(context, Prefs.flashOnDelay));

                    camera.setParameters(torchOff);
                    camera.stopPreview();

                    if (Prefs.contains2(context, Prefs.flashOffDelay))
                        Thread.sleep(Prefs.getIntOrZero(context, Prefs.flashOffDelay));

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                // Releasing the camera after every blink frees it between blinks and lets the next
                // Camera.open get it.
                camera.release();
            }
        }

    }

    /**
     * Carries one package name to a worker thread; the catch keeps a failure in flashForPackage
     * from becoming an uncaught exception on that thread.
     */
    class FlashRunnable implements Runnable {
        public final String packageName;

        public FlashRunnable(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void run() {
            try {
                flashForPackage(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive", "onReceive");
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                boolean screenOff = true;
                setScreenState(NotificationAccessibilityService.this, screenOff);
            }
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                boolean screenOff = false;
                setScreenState(NotificationAccessibilityService.this, screenOff);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
