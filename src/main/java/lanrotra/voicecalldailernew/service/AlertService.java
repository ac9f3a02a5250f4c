/*
 * Flashes the torch while the phone rings. onCreate registers a receiver for phone-state
 * broadcasts and probes the camera. Each broadcast makes a fresh CallStateListener and registers
 * it with TelephonyManager, and that listener handles one call-state callback before unregistering
 * itself. On ringing it applies the service switch, quiet-time, battery and ringer-mode checks and
 * starts the shared TorchBlinker on a new thread; on idle or off-hook it sets the blinker's stop
 * flag. The screenOff field, set from the start intent, lets the service stop itself after a call
 * when only-when-locked mode is on.
 */
package lanrotra.voicecalldailernew.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import app.core.AppDefaults;
import app.core.Prefs;
import app.core.TorchBlinker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("WrongConstant")
public class AlertService extends Service {
    /**
     * screenOff comes from the isScreenOff extra in onStartCommand. receiverRegistered records
     * whether phoneStateReceiver is registered, so onDestroy only unregisters it when it is.
     */
    public boolean screenOff, receiverRegistered = false;
    public SimpleDateFormat dateFormat;
    public Camera camera;

    /**
     * Overwritten by each phone-state broadcast; the listener unregisters itself through whichever
     * manager this field holds at that moment.
     */
    public TelephonyManager tm;
    public CallStateListener callStateListener;

    public BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver();
    public Context context = null;

    /**
     * The process-wide TorchBlinker.instance, shared with any other user of that singleton;
     * flashThread holds the most recent thread running it.
     */
    public TorchBlinker torcher;
    public Thread flashThread;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }



    /**
     * Marks the service active, listens for phone-state broadcasts, and gives TorchBlinker the
     * application context before the singleton is created or reused.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("start", "AlertService");
        AppDefaults.isActive = true;
        context = this;
        toggleReceiver(true);


        TorchBlinker.context = getApplicationContext();

        if (TorchBlinker.instance == null) {
            TorchBlinker.instance = new TorchBlinker();
        }
        torcher = TorchBlinker.instance;
        // The probe opens and releases the camera only when the blinker is idle, since a running
        // blinker would hold it. If open throws, the user gets a toast; only if the toast also
        // fails does the service stop.
        if (!torcher.running) {
            try {
                camera = Camera.open();
                if (camera != null) {
                    camera.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Toast.makeText(AlertService.this, "Camera is used by another app. flash will not Blink!", Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    stopSelf();
                }
            }
        }
    }

    /**
     * Copies the stored delays onto the shared blinker and runs it on a new thread. A key that is
     * absent leaves the blinker's previous delay in place, so values from an earlier call carry
     * over.
     */
    public final void startFlashing() {
        Log.e("Flash", "Start");
        if (Prefs.contains2(context, Prefs.flashOnDelay)) {
            torcher.onDelay = Prefs.getIntOrZero(context, Prefs.flashOnDelay);
        }

        if (Prefs.contains2(context, Prefs.flashOffDelay)) {
            torcher.offDelay = Prefs.getIntOrZero(context, Prefs.flashOffDelay);
        }

        flashThread = new Thread(torcher);
        flashThread.start();
    }

    /**
     * Registers or unregisters phoneStateReceiver and keeps receiverRegistered in step. A failed
     * registration is caught and leaves the flag false, so onDestroy does not try to unregister a
     * receiver that was never registered, which would throw.
     */
    public final void toggleReceiver(boolean status) {
        if (status) {
            try {
                IntentFilter phonefilter = new IntentFilter();
                phonefilter.addAction("android.intent.action.PHONE_STATE");
                registerReceiver(phoneStateReceiver, phonefilter);
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (phoneStateReceiver != null) {
                unregisterReceiver(phoneStateReceiver);
                receiverRegistered = false;
            }
        }

    }

    /**
     * Removes the receiver, then clears AppDefaults.isActive, the flag onCreate set.
     */
    @Override
    public void onDestroy() {
        Log.e("AlertService", "onDestroy");
        if (receiverRegistered) toggleReceiver(false);
        AppDefaults.isActive = false;

        super.onDestroy();
    }
    /**
     * Sets stopRequested on the shared blinker; it neither joins nor interrupts flashThread.
     */
    public static void clearFlashFlag(AlertService alertService) {
        alertService.torcher.stopRequested = true;

    }

    /**
     * Same percentage rule as the notification service: level 45 of scale 100 gives 45, and a
     * missing battery intent gives -1 over -1, which is 100.
     */
    private int getBatteryLevel() {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        return (int) ((level / (float) scale) * 100.0f);
    }

    /**
     * Returns true only when DND mode is on, both stored date-time strings parse, and now is
     * before the start or after the end. Inside the window, or on a parse failure, it returns
     * false, which blocks the flash on the DND path.
     */
    private boolean isInQuietTime() {

        if (Prefs.contains2(context, Prefs.isDndMode)) {
            if (Prefs.getBoolean2(context, Prefs.isDndMode)) {
                try {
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
     * Each phone-state broadcast replaces tm and callStateListener and registers the new listener
     * for call-state changes, so every broadcast leads to one handled callback.
     */
    class PhoneStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            callStateListener = new CallStateListener(context);

            tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * context is the broadcast's context and is used only to fetch TelephonyManager on ringing;
     * preference reads go through the service's own context.
     */
    public class CallStateListener extends PhoneStateListener {
        public CallStateListener(Context context) {
            this.context = context;
        }

        public Context context;


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            Log.e("state", state + "");

            // IDLE and OFFHOOK both end a flash, because ringing has stopped either way, whether
            // the call was answered or not.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("CALL_STATE_IDLE", "CALL_STATE_IDLE");
                    clearFlashFlag(AlertService.this);
                    // The call is over: the blinker stops, and a start made at screen off in locked mode ends.
                    if (screenOff) {
                        if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isOnlyWhenLocked)) {
                            Log.e("stopSelf", "stopSelf");
                            stopSelf();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.e("CALL_STATE_OFFHOOK", "CALL_STATE_OFFHOOK");
                    clearFlashFlag(AlertService.this);
                    if (screenOff) {
                        if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isOnlyWhenLocked)) {
                            Log.e("stopSelf", "stopSelf");
                            stopSelf();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        Log.e("IS_CALL_SERVICE_START", "" + Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart));
                        Log.e("IS_IN_NORMAL_MODE", Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInNormalMode) + " ");
                        Log.e("IS_IN_VIBRATE_MODE", Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInVibrateMode) + " ");
                        Log.e("IS_IN_SILENT_MODE", Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInSilentMode) + " ");

                        // A missing key counts as off, as does a false value; only when the switch
                        // is on are the DND, battery and ringer-mode checks made.
                        if (Prefs.contains2(getApplicationContext(), Prefs.isCallServiceStart)) {
                            if (Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart)) {
                                AudioManager audioManager = (AudioManager) AlertService.this.getSystemService(Context.AUDIO_SERVICE);

                                // With DND on, flashing needs isInQuietTime to be true, meaning
                                // now lies outside the stored window: a window of 10:00 PM to
                                // 06:00 AM blocks a call at 11:00 PM and allows one at 07:00 AM.
                                if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isDndMode)) {

                                    Log.e("comparisonTrueFalse", "" + isInQuietTime());

                                    if (isInQuietTime()) {

                                        if (getBatteryLevel() >= Prefs.getIntOrZero(getContext(AlertService.this), Prefs.batteryPercent)) {

                                            switch (audioManager.getRingerMode()) {
                                                case AudioManager.RINGER_MODE_SILENT:
                                                    if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInSilentMode)) {
                                                        startFlash(AlertService.this);
                                                    }
                                                    break;
                                                case AudioManager.RINGER_MODE_NORMAL:
                                                    if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInNormalMode)) {
                                                        startFlash(AlertService.this);
                                                    }
                                                    break;
                                                case AudioManager.RINGER_MODE_VIBRATE:
                                                    if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInVibrateMode)) {
                                                        startFlash(AlertService.this);
                                                    }
                                                    break;
                                            }

                                        }

                                    }


                                } else {

                                    // flashStarted only decides whether the quiet-time state is
                                    // logged when no flash began.
                                    boolean flashStarted = false;

                                    if (getBatteryLevel() >= Prefs.getIntOrZero(getContext(AlertService.this), Prefs.batteryPercent)) {

                                        switch (audioManager.getRingerMode()) {
                                            case AudioManager.RINGER_MODE_SILENT:
                                                if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInSilentMode)) {
                                                    startFlash(AlertService.this);
                                                    flashStarted = true;
                                                }
                                                break;
                                            case AudioManager.RINGER_MODE_NORMAL:
                                                if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInNormalMode)) {
                                                    startFlash(AlertService.this);
                                                    flashStarted = true;
                                                }
                                                break;
                                            case AudioManager.RINGER_MODE_VIBRATE:
                                                if (Prefs.getBoolean2(getContext(AlertService.this), Prefs.isInVibrateMode)) {
                                                    startFlash(AlertService.this);
                                                    flashStarted = true;
                                                }
                                                break;
                                        }

                                    }

                                    if (!flashStarted) {
                                        Log.e("comparisonTrueFalse", "" + isInQuietTime());
                                    }

                                }

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
            // Removing this listener after one callback keeps old listeners from piling up, since
            // every broadcast registers a new one.
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Static accessor the listener uses for the service's context, which is null until onCreate
     * runs.
     */
    public static Context getContext(AlertService alertService) {
        return alertService.context;
    }

    public static void startFlash(AlertService alertService) {
        alertService.startFlashing();
    }

    /**
     * Only an intent carrying isScreenOff changes screenOff; a sticky restart with a null intent,
     * or a start without the extra, keeps the current value.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("isScreenOff")) {
                screenOff = intent.getBooleanExtra("isScreenOff", false);
                Log.e("isScreenOff", screenOff + "");
            }
        }
        context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

        return START_STICKY;
    }

}
