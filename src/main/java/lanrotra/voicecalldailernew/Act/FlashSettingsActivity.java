/*
 * Edits the flash-alert settings held in Prefs and lets the user preview the flash. onCreate fills
 * the switches and seek bars from Prefs while isFromStart is true, so the listener callbacks those
 * writes trigger leave isSaved alone; after that, any switch or slider change clears isSaved.
 * Slider values reach the static int fields through PercentTransformer, OnTimeTransformer and
 * FlashCountProgressListener. The static saveSettings copies those fields, the switches and the
 * date/time labels into Prefs, then restarts the alert service that matches the lock-only setting
 * when the call service flag is on. FlashTask blinks the torch on a background thread through the
 * camera and cameraManager fields, which stopFlash reads on the UI thread to turn the light off
 * early.
 */
package lanrotra.voicecalldailernew.Act;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.core.AppDefaults;
import app.core.Prefs;

import app.dialer.listeners.AppSettingsClickListener;
import app.dialer.listeners.ClockUpdateRunnable;
import app.dialer.listeners.EmptyDialogClickListener;
import app.dialer.listeners.EndDatePickerClickListener;
import app.dialer.listeners.EndTimePickerClickListener;
import app.dialer.listeners.ExitDialogClickListener;
import app.dialer.listeners.OffTimeTransformer;
import app.dialer.listeners.StartDatePickerClickListener;
import app.dialer.listeners.StartTimePickerClickListener;
import app.dialer.listeners.TaskStartClickListener;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.accessibility.NotificationAccessibilityService;
import lanrotra.voicecalldailernew.service.AlertService;
import lanrotra.voicecalldailernew.service.AlertServiceLock;

@SuppressLint({"WrongConstant"})
public class FlashSettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public ScrollView scrlMain;
    // The switches and labels are static so that the static saveSettings can read them without an
    // instance field. Each onCreate overwrites them with the views of the instance that was
    // created last.
    public static SwitchCompat switchNormal;
    public static SwitchCompat switchVibrate;
    public static SwitchCompat switchSilent;
    public static SwitchCompat switchLocked;
    public static SwitchCompat switchDndMode;
    public DiscreteSeekBar sbFlashCount;
    public DiscreteSeekBar sbBatteryPercent;
    public DiscreteSeekBar sbFlashOnTime;
    public DiscreteSeekBar sbFlashOffTime;

    public Activity activity;
    public LinearLayout selectApps, llDndParams;
    public TextView txtFlashCount, txtBatteryPercent, txtFlashOnTime, txtFlashOffTime;
    public static TextView txtTimeFrom, txtTimeTo, txtDateFrom, txtDateTo;
    public String accessibilityKey = "accessibility";
    // These four statics hold the current slider values that saveSettings stores and FlashTask
    // uses as a cycle count and as sleep times in milliseconds.
    public static int flashCount;
    public static int batteryPercent;
    public static int flashOnTime;
    public static int flashOffTime;
    // FlashTask checks this field before and during its loop and stops working once it is null.
    // stopFlash cancels the task and then nulls the field.
    public AsyncTask flashTask = null;
    public Camera camera = null;
    public CameraManager cameraManager = null;
    public TextView btnFlashPreview;
    // These are the start and end dates from the DND window. Months are 1-based here, because
    // onDateSet adds 1 to the picker's month and onCreate parses the stored dd/MM/yyyy text
    // directly.
    public int fromDay = 0, toDay = 0;
    public boolean dndLoaded = false;
    // When true, onDateSet writes the start date; when false, it writes the end date.
    // pickingFromTime does the same for onTimeSet.
    public boolean pickingFromDate = false;
    public boolean pickingFromTime = false;
    // isFromStart guards the restore in onCreate, so listener callbacks fired by setChecked and
    // setProgress do not mark the screen as changed. isSaved decides whether onBackPressed leaves
    // directly or shows the save dialog.
    public boolean isFromStart = false, isSaved = false;
    // Set true when FlashTask starts blinking and false after the cycle with index 2. stopFlash
    // does nothing while this is false.
    public boolean flashRunning = false;
    public int fromMonth = 0, toMonth = 0;
    public int fromYear = 0, toYear = 0;
    // Hours are in 24-hour form: onTimeSet stores hourOfDay as given, and onCreate adds 12 to a
    // stored PM hour.
    public int fromHour = 0, toHour = 0;
    public int fromMinute = 0, toMinute = 0;

    // Marks the activity as saved first, so a later back press leaves without asking. Each switch
    // becomes one boolean pref, and the slider statics become int prefs. The method then toggles
    // between AlertService and AlertServiceLock so that only the variant matching the lock-only
    // setting is started.
    public static void saveSettings(FlashSettingsActivity flashSettingsActivity) {
        flashSettingsActivity.isSaved = true;
        if (switchNormal.isChecked()) {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInNormalMode, true);
        } else {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInNormalMode, false);
        }
        if (switchVibrate.isChecked()) {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInVibrateMode, true);
        } else {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInVibrateMode, false);
        }
        if (switchSilent.isChecked()) {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInSilentMode, true);
        } else {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isInSilentMode, false);
        }
        if (switchLocked.isChecked()) {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isOnlyWhenLocked, true);
        } else {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isOnlyWhenLocked, false);
        }
        // With DND on, the four label texts are stored exactly as shown, as "dd/MM/yyyy" and
        // "hh:mm AM". onCreate later splits them on "/", ":" and " ", so their format must not
        // change.
        if (switchDndMode.isChecked()) {
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isDndMode, true);
            Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.dateFrom, txtDateFrom.getText().toString());
            Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.dateTo, txtDateTo.getText().toString());
            Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.timeFrom, txtTimeFrom.getText().toString());
            Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.timeTo, txtTimeTo.getText().toString());
        } else {
            // With DND off, the stored window is blanked to empty strings, but only when both date
            // keys already exist. A fresh install therefore gets no date or time keys written at
            // all.
            Prefs.putBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isDndMode, false);
            if (Prefs.contains2(flashSettingsActivity.getApplicationContext(), Prefs.dateFrom) && Prefs.contains2(flashSettingsActivity.getApplicationContext(), Prefs.dateTo)) {
                if (Prefs.contains2(flashSettingsActivity.getApplicationContext(), Prefs.dateFrom) && Prefs.contains2(flashSettingsActivity.getApplicationContext(), Prefs.dateTo)) {
                    Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.timeFrom, "");
                    Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.timeTo, "");
                    Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.dateFrom, "");
                    Prefs.putString2(flashSettingsActivity.getApplicationContext(), Prefs.dateTo, "");
                }
            }
        }
        // These slider values come from the static fields, not from the bars themselves, so they
        // hold whatever the transformers and listeners last wrote.
        Prefs.putInt2(flashSettingsActivity.getApplicationContext(), Prefs.flashCount, flashCount);
        Prefs.putInt2(flashSettingsActivity.getApplicationContext(), Prefs.batteryPercent, batteryPercent);
        Prefs.putInt2(flashSettingsActivity.getApplicationContext(), Prefs.flashOnDelay, flashOnTime);
        Prefs.putInt2(flashSettingsActivity.getApplicationContext(), Prefs.flashOffDelay, flashOffTime);
        Toast.makeText(flashSettingsActivity.getApplicationContext(), flashSettingsActivity.getString(R.string.save_changes), Toast.LENGTH_SHORT).show();
        // This branch runs only when the call service flag is set. The lock-only variant is
        // started after stopping AlertService when AppDefaults.isActive is set; otherwise
        // AlertServiceLock is stopped when AppDefaults.isPaused is set, and then AlertService is
        // started.
        if (Prefs.getBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isCallServiceStart)) {
            if (Prefs.getBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isOnlyWhenLocked)) {
                if (AppDefaults.isActive) {
                    flashSettingsActivity.stopService(new Intent(flashSettingsActivity.activity, AlertService.class));
                }
                flashSettingsActivity.startService(new Intent(flashSettingsActivity.activity, AlertServiceLock.class));
            } else {
                if (AppDefaults.isPaused) {
                    flashSettingsActivity.stopService(new Intent(flashSettingsActivity.activity, AlertServiceLock.class));
                }
                flashSettingsActivity.startService(new Intent(flashSettingsActivity.activity, AlertService.class));
            }
        }
        // contains2 is checked before getBoolean2 so that a missing key counts as off. The id is
        // built as package + "/." + "accessibility" + "." + the simple class name, for example
        // "pkg/.accessibility.NotificationAccessibilityService". It must equal the id the system
        // reports for the service to be found as enabled.
        if (Prefs.contains2(flashSettingsActivity.getApplicationContext(), Prefs.isMsgServiceStart) && Prefs.getBoolean2(flashSettingsActivity.getApplicationContext(), Prefs.isMsgServiceStart) && flashSettingsActivity.isAccessibilityServiceEnabled(flashSettingsActivity.getApplicationContext(), (flashSettingsActivity.getPackageName() + "/." + flashSettingsActivity.accessibilityKey + "." + NotificationAccessibilityService.class.getSimpleName()))) {
            flashSettingsActivity.startService(new Intent(flashSettingsActivity.activity, NotificationAccessibilityService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // With nothing unsaved, any running flash preview is stopped before the activity finishes
        // with the slide-back animation.
        if (this.isSaved) {
            stopFlash();
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return;
        }
        try {
            // Both dialog buttons share one ExitDialogClickListener, which gets the button that
            // was pressed through the standard DialogInterface callback.
            ExitDialogClickListener exitListener = new ExitDialogClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("Are you sure you want to save changes before leave?");
            builder.setPositiveButton("Yes", exitListener);
            builder.setNegativeButton("No", exitListener);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings_flash);
        // The orientation is locked to portrait, so a rotation never recreates the activity and
        // resets the unsaved slider statics.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // activity is the context used by saveSettings for service intents and by onBackPressed
        // for the dialog.
        this.activity = this;
        try {
            ((ImageView) findViewById(R.id.ibtn_back)).setOnClickListener(new BackClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.scrlMain = findViewById(R.id.scrl_main);
        switchNormal = findViewById(R.id.switch_normal);
        switchVibrate = findViewById(R.id.switch_vibrate);
        switchSilent = findViewById(R.id.switch_silent);
        switchLocked = findViewById(R.id.switch_locked);
        this.selectApps = findViewById(R.id.select_apps);
        this.sbFlashCount = findViewById(R.id.sb_flash_count);
        this.txtFlashCount = findViewById(R.id.txt_flash_count);
        this.sbBatteryPercent = findViewById(R.id.sb_battery_percent);
        this.txtBatteryPercent = findViewById(R.id.txt_battery_percent);
        this.sbFlashOnTime = findViewById(R.id.sb_flash_on_time);
        this.txtFlashOnTime = findViewById(R.id.txt_flash_on_time);
        this.sbFlashOffTime = findViewById(R.id.sb_flash_off_time);
        this.txtFlashOffTime = findViewById(R.id.txt_flash_off_time);
        switchDndMode = findViewById(R.id.switch_dnd_mode);
        this.btnFlashPreview = findViewById(R.id.btn_flash_preview);
        this.llDndParams = findViewById(R.id.ll_dnd_params);
        txtTimeFrom = findViewById(R.id.txt_time_from);
        txtTimeTo = findViewById(R.id.txt_time_to);
        txtDateFrom = findViewById(R.id.txt_date_from);
        txtDateTo = findViewById(R.id.txt_date_to);
        // All five switches report to onCheckedChanged, which tells them apart by view id.
        switchNormal.setOnCheckedChangeListener(this);
        switchVibrate.setOnCheckedChangeListener(this);
        switchSilent.setOnCheckedChangeListener(this);
        switchLocked.setOnCheckedChangeListener(this);
        switchDndMode.setOnCheckedChangeListener(this);
        this.selectApps.setOnClickListener(new SelectAppsClickListener());

        this.sbFlashCount.setOnProgressChangeListener(new FlashCountProgressListener());
        this.sbBatteryPercent.setOnProgressChangeListener(new BatteryProgressListener());
        this.sbFlashOnTime.setOnProgressChangeListener(new OnTimeProgressListener());
        this.sbFlashOffTime.setOnProgressChangeListener(new OffTimeProgressListener());
        // The numeric transformers control the number a bar displays. PercentTransformer and
        // OnTimeTransformer also write the matching static field and label as a side effect, so
        // those values follow the bar without a progress listener.
        this.sbBatteryPercent.setNumericTransformer(new PercentTransformer());
        this.sbFlashOnTime.setNumericTransformer(new OnTimeTransformer());
        this.sbFlashOffTime.setNumericTransformer(new OffTimeTransformer(this));
        this.btnFlashPreview.setOnClickListener(new TaskStartClickListener(this));
        txtDateFrom.setOnClickListener(new StartDatePickerClickListener(this));
        txtDateTo.setOnClickListener(new EndDatePickerClickListener(this));
        txtTimeFrom.setOnClickListener(new StartTimePickerClickListener(this));
        txtTimeTo.setOnClickListener(new EndTimePickerClickListener(this));

        // Both flags are set before any widget is restored. isSaved starts true so that leaving
        // without touching anything skips the dialog, and isFromStart keeps the restore below from
        // clearing isSaved.
        isFromStart = true;
        isSaved = true;
        // AppDefaults is reset before any pref is read, and the reads below follow it.
        AppDefaults.resetDefaults(getApplicationContext());
        boolean isInNormalMode = Prefs.getBoolean2(getApplicationContext(), Prefs.isInNormalMode);
        boolean isInVibrateMode = Prefs.getBoolean2(getApplicationContext(), Prefs.isInVibrateMode);
        boolean isInSilentMode = Prefs.getBoolean2(getApplicationContext(), Prefs.isInSilentMode);
        boolean isOnlyWhenLocked = Prefs.getBoolean2(getApplicationContext(), Prefs.isOnlyWhenLocked);
        boolean isDndMode = Prefs.getBoolean2(getApplicationContext(), Prefs.isDndMode);
        // These are the defaults used when a key is absent: 3 flashes, 15 percent and 100 ms for
        // each delay. With 100 ms, both time bars start at position 1.
        int flashCount = Prefs.getInt2(getApplicationContext(), Prefs.flashCount, 3);
        int batteryPercent = Prefs.getInt2(getApplicationContext(), Prefs.batteryPercent, 15);
        int flashDelay = Prefs.getInt2(getApplicationContext(), Prefs.flashOnDelay, 100);
        int flashOffDelay = Prefs.getInt2(getApplicationContext(), Prefs.flashOffDelay, 100);
        // Switches are only set when the pref is true; otherwise they keep the checked state from
        // the layout.
        if (isInNormalMode) {
            switchNormal.setChecked(Prefs.getBoolean2(getApplicationContext(), Prefs.isInNormalMode));
        }
        if (isInVibrateMode) {
            switchVibrate.setChecked(Prefs.getBoolean2(getApplicationContext(), Prefs.isInVibrateMode));
        }
        if (isInSilentMode) {
            switchSilent.setChecked(Prefs.getBoolean2(getApplicationContext(), Prefs.isInSilentMode));
        }
        if (isOnlyWhenLocked) {
            switchLocked.setChecked(Prefs.getBoolean2(getApplicationContext(), Prefs.isOnlyWhenLocked));
        }
        // dndLoaded is set before setChecked, so the onCheckedChanged call it may trigger does not
        // post ClockUpdateRunnable. That runnable would overwrite the stored labels loaded just
        // below.
        if (isDndMode) {
            this.dndLoaded = true;
            switchDndMode.setChecked(Prefs.getBoolean2(getApplicationContext(), Prefs.isDndMode));
            this.llDndParams.setVisibility(View.VISIBLE);
            txtDateFrom.setText(Prefs.getString2(getApplicationContext(), Prefs.dateFrom));
            txtDateTo.setText(Prefs.getString2(getApplicationContext(), Prefs.dateTo));
            txtTimeFrom.setText(Prefs.getString2(getApplicationContext(), Prefs.timeFrom));
            txtTimeTo.setText(Prefs.getString2(getApplicationContext(), Prefs.timeTo));
            // Parses the stored dd/MM/yyyy text; for example, "05/03/" followed by the year gives
            // fromDay 5 and fromMonth 3. An empty or malformed string here would throw, because
            // there is no guard.
            String[] fromDateParts = Prefs.getString2(getApplicationContext(), Prefs.dateFrom).split("/");
            fromDay = Integer.parseInt(fromDateParts[0]);
            fromMonth = Integer.parseInt(fromDateParts[1]);
            fromYear = Integer.parseInt(fromDateParts[2]);
            Log.e("day", "" + fromDay);
            Log.e("Month", "" + fromMonth);
            Log.e("year", "" + fromYear);
            String[] toDateParts = Prefs.getString2(getApplicationContext(), Prefs.dateTo).split("/");
            toDay = Integer.parseInt(toDateParts[0]);
            toMonth = Integer.parseInt(toDateParts[1]);
            toYear = Integer.parseInt(toDateParts[2]);

            // Parses "hh:mm AM": for example, "07:45 PM" splits on ":" into "07" and "45 PM", and
            // then on " " into "45" and "PM". Since the marker is PM, the result is fromHour 19
            // and fromMinute 45.
            String[] fromTimeParts = Prefs.getString2(getApplicationContext(), Prefs.timeFrom).split(":");
            String[] fromMinuteAndMarker = fromTimeParts[1].split(" ");
            if (fromMinuteAndMarker[1].equalsIgnoreCase("am")) {
                fromHour = Integer.parseInt(fromTimeParts[0]);
                fromMinute = Integer.parseInt(fromMinuteAndMarker[0]);
            } else if (fromMinuteAndMarker[1].equalsIgnoreCase("pm")) {
                fromHour = Integer.parseInt(fromTimeParts[0]);
                fromHour += 12;
                fromMinute = Integer.parseInt(fromMinuteAndMarker[0]);
            }
            Log.e("hour", "" + fromHour);
            Log.e("minute", "" + fromMinute);

            // The end time is parsed the same way into toHour and toMinute.
            String[] toTimeParts = Prefs.getString2(getApplicationContext(), Prefs.timeTo).split(":");
            String[] toMinuteAndMarker = toTimeParts[1].split(" ");
            Log.e("am_pmEnd", "" + toMinuteAndMarker);
            Log.e("am_pmEnd[1]", "" + toMinuteAndMarker[1]);
            if (toMinuteAndMarker[1].equalsIgnoreCase("am")) {
                toHour = Integer.parseInt(toTimeParts[0]);
                toMinute = Integer.parseInt(toMinuteAndMarker[0]);
            } else if (toMinuteAndMarker[1].equalsIgnoreCase("pm")) {
                toHour = Integer.parseInt(toTimeParts[0]);
                toHour += 12;
                toMinute = Integer.parseInt(toMinuteAndMarker[0]);
            }
        } else {
            this.llDndParams.setVisibility(View.GONE);
        }
        // The static fields are set directly and the bars are then moved. The flash-count bar's
        // listener also rewrites flashCount and its label when the progress changes.
        this.flashCount = flashCount;
        this.sbFlashCount.setProgress(flashCount);
        this.batteryPercent = batteryPercent;
        this.sbBatteryPercent.setProgress(batteryPercent);
        // This is the inverse of OnTimeTransformer, which maps position 0 to 50 ms and position n
        // to n*100 ms. A stored 50 therefore goes back to position 0, and for example 300 goes to
        // position 3. The off bar uses the same mapping.
        if (flashDelay == 50) {
            this.sbFlashOnTime.setProgress(0);
        } else {
            this.sbFlashOnTime.setProgress(flashDelay / 100);
        }
        if (flashOffDelay == 50) {
            this.sbFlashOffTime.setProgress(0);
        } else {
            this.sbFlashOffTime.setProgress(flashOffDelay / 100);
        }
        // From here on, any switch or slider callback counts as a user change and clears isSaved.
        isFromStart = false;

        Log.e("battery_percent", "" + Prefs.getIntOrZero(getApplicationContext(), Prefs.batteryPercent));
        Log.e("flash_on_time", "" + Prefs.getIntOrZero(getApplicationContext(), Prefs.flashOnDelay));
        Log.e("flash_off_time", "" + Prefs.getIntOrZero(getApplicationContext(), Prefs.flashOffDelay));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strings, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        // An empty permission array is ignored. Otherwise, a single non-granted result is enough
        // to start the follow-up handling.
        if (strings.length != 0) {
            boolean dialog = false;
            boolean isGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (!isGranted) {
                // If no rationale should be shown and the permission is still not granted, the
                // user chose "don't ask again", so the settings dialog is flagged. If a rationale
                // should be shown, the permission was simply denied, and for request code 1 the
                // camera permission is requested again right away.
                for (String string : strings) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, string)) {
                        if (ContextCompat.checkSelfPermission(this, string) == PackageManager.PERMISSION_GRANTED) {
                            Log.e("allowed", string);
                        } else {
                            Log.e("set to never ask again", string);
                            dialog = true;
                        }
                    } else {
                        Log.e("denied", string);
                        if (requestCode == 1) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                        }
                    }
                }
                // The dialog is not cancelable, so the user must pick a button. Its "Ok" label
                // sits on the negative button and opens the app settings through
                // AppSettingsClickListener, while "Cancel" sits on the positive button.
                if (dialog && requestCode == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions Required");
                    builder.setMessage("Please allow permission for camera.");
                    builder.setPositiveButton("Cancel", new EmptyDialogClickListener(this));
                    builder.setNegativeButton("Ok", new AppSettingsClickListener(this));
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        }
    }

    // Static accessors for the flash state.
    public static Camera setCamera(FlashSettingsActivity flashSettingsActivity, Camera camera) {
        flashSettingsActivity.camera = camera;
        return camera;
    }

    public static CameraManager setCameraManager(FlashSettingsActivity flashSettingsActivity, CameraManager cameraManager) {
        flashSettingsActivity.cameraManager = cameraManager;
        return cameraManager;
    }

    public static AsyncTask getFlashTask(FlashSettingsActivity flashSettingsActivity) {
        return flashSettingsActivity.flashTask;
    }

    public static AsyncTask setFlashTask(FlashSettingsActivity flashSettingsActivity, AsyncTask task) {
        flashSettingsActivity.flashTask = task;
        return task;
    }

    // Returns true only when the camera permission is already granted. Otherwise it starts an
    // asynchronous request whose answer arrives in onRequestPermissionsResult with the same
    // requestCode.
    public static boolean checkCameraPermission(FlashSettingsActivity flashSettingsActivity, int requestCode) {
        return flashSettingsActivity.ensureCameraPermission(requestCode);
    }

    public static CameraManager getCameraManager(FlashSettingsActivity flashSettingsActivity) {
        return flashSettingsActivity.cameraManager;
    }

    public static Camera getCamera(FlashSettingsActivity flashSettingsActivity) {
        return flashSettingsActivity.camera;
    }

    // This gives code outside the activity a way to call stopFlash, with the same no-op when
    // flashRunning is false.
    public static void stopFlashFor(FlashSettingsActivity flashSettingsActivity) {
        flashSettingsActivity.stopFlash();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (this.pickingFromDate) {
            String day = dayOfMonth > 9 ? String.valueOf(dayOfMonth) : String.valueOf("0" + dayOfMonth);
            this.fromDay = dayOfMonth;
            this.fromMonth = monthOfYear + 1;
            this.fromYear = year;
            Log.e("month", "" + this.fromMonth);
            if (this.fromMonth > 9) {
                txtDateFrom.setText(day + "/" + fromMonth + "/" + year);
            } else {
                txtDateFrom.setText(day + "/" + "0" + fromMonth + "/" + year);
            }
        } else if (!pickingFromDate) {
            String day = ((dayOfMonth > 9) ? String.valueOf(dayOfMonth) : String.valueOf("0" + dayOfMonth));
            this.toDay = dayOfMonth;
            this.toMonth = monthOfYear + 1;
            this.toYear = year;
            Log.e("month", "" + fromMonth);
            if (this.toMonth > 9) {
                txtDateTo.setText(day + "/" + toMonth + "/" + this.toYear);
            } else {
                txtDateTo.setText(day + "/" + "0" + toMonth + "/" + toYear);
            }
        }
    }

    // Worked examples: hourOfDay 0 with minute 5 shows "12:05 AM", and 13 with minute 5 shows
    // "01:05 PM". The seconds argument is ignored.
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Written as "hh:mm AM", the form ClockUpdateRunnable shows and onCreate splits on ":"
        // and " ".
        String time = String.format(java.util.Locale.US, "%02d:%02d %s", hourOfDay % 12 == 0 ? 12 : hourOfDay % 12, minute, hourOfDay < 12 ? "AM" : "PM");
        // The label holds the 12-hour text, while the from/to hour fields keep the 24-hour value
        // from the picker.
        if (this.pickingFromTime) {
            this.fromHour = hourOfDay;
            this.fromMinute = minute;
            txtTimeFrom.setText(time);
        } else {
            this.toHour = hourOfDay;
            this.toMinute = minute;
            txtTimeTo.setText(time);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Every switch clears isSaved only after onCreate has finished restoring. The switch
        // values themselves are not copied here, because saveSettings reads isChecked directly.
        switch (compoundButton.getId()) {
            case R.id.switch_dnd_mode:
                Log.e("FlashSettingsActivity", "switch_dnd_mode");
                if (!this.isFromStart) {
                    isSaved = false;
                }
                Log.e("switch_dnd_mode", "isFromStart --> " + this.isFromStart);
                // Checking DND shows the window controls. When the check came from the user rather
                // than from onCreate's restore, ClockUpdateRunnable is posted through scrlMain so
                // that it runs on the UI thread after the current layout pass.
                if (checked) {
                    this.llDndParams.setVisibility(View.VISIBLE);
                    if (!this.dndLoaded && this.llDndParams.getVisibility() == View.VISIBLE) {
                        Log.e("ll_dnd_params", "ll_dnd_params");
                        this.scrlMain.post(new ClockUpdateRunnable(this));
                    }
                    // dndLoaded is cleared after the first check, so any later user check posts
                    // ClockUpdateRunnable again.
                    this.dndLoaded = false;
                    return;
                }
                this.llDndParams.setVisibility(View.GONE);
                return;
            case R.id.switch_locked:
                Log.e("FlashSettingsActivity", "switch_locked");
                if (!this.isFromStart) {
                    isSaved = false;
                }
                Log.e("switch_locked", "isFromStart --> " + this.isFromStart);
                return;
            case R.id.switch_normal:
                Log.e("FlashSettingsActivity", "switch_normal");
                if (!this.isFromStart) {
                    isSaved = false;
                }
                Log.e("switch_normal", "isFromStart --> " + this.isFromStart);
                return;
            case R.id.switch_silent:
                Log.e("FlashSettingsActivity", "switch_silent");
                if (!this.isFromStart) {
                    isSaved = false;
                }
                Log.e("switch_silent", "isFromStart --> " + this.isFromStart);
                return;
            case R.id.switch_vibrate:
                Log.e("FlashSettingsActivity", "switch_vibrate");
                if (!this.isFromStart) {
                    isSaved = false;
                }
                Log.e("switch_vibrate", "isFromStart --> " + this.isFromStart);
                return;
            default:
                return;
        }
    }

    // Turns a bar position into milliseconds: 0 becomes 50, and n becomes n*100, for example 4
    // becomes 400. Each call also stores the value in flashOnTime and shows it in txtFlashOnTime,
    // so the saved delay is the last value the bar displayed.
    class OnTimeTransformer extends DiscreteSeekBar.NumericTransformer {
        @Override
        public int transform(int i) {
            if (i == 0) {
                i = 50;
                flashOnTime = 50;
                txtFlashOnTime.setText(flashOnTime + "");
                return i;
            }
            flashOnTime = i * 100;
            txtFlashOnTime.setText(flashOnTime + "");
            return i * 100;
        }
    }

    // Shows the position unchanged as the value, and on each call copies it into batteryPercent
    // and writes it with a "%" suffix into the label.
    class PercentTransformer extends DiscreteSeekBar.NumericTransformer {
        @Override
        public int transform(int i) {
            batteryPercent = i;
            txtBatteryPercent.setText(i + "%");
            return i;
        }
    }

    // This listener only marks the screen unsaved and leaves flashOffTime untouched.
    class OffTimeProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
            Log.e("FlashSettingsActivity", "sb_flash_off_time");
            if (!FlashSettingsActivity.this.isFromStart) {
                FlashSettingsActivity.this.isSaved = false;
            }
        }

    }

    // This listener only marks the screen unsaved; flashOnTime is updated by OnTimeTransformer.
    class OnTimeProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
            Log.e("FlashSettingsActivity", "sb_flash_on_time");
            if (!FlashSettingsActivity.this.isFromStart) {
                FlashSettingsActivity.this.isSaved = false;
            }
        }
    }

    // This listener only marks the screen unsaved; batteryPercent is updated by
    // PercentTransformer.
    class BatteryProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
            Log.e("FlashSettingsActivity", "sb_battery_percent");
            if (!FlashSettingsActivity.this.isFromStart) {
                FlashSettingsActivity.this.isSaved = false;
            }
        }

    }

    // Unlike the other bars, the flash count has no transformer, so this listener is where
    // flashCount and its label follow the bar's position.
    class FlashCountProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

        }

        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean fromUser) {
            Log.e("FlashSettingsActivity", "sb_flash_count");
            if (!FlashSettingsActivity.this.isFromStart) {
                FlashSettingsActivity.this.isSaved = false;
            }
            flashCount = i;
            txtFlashCount.setText("" + i);
        }

    }

    // Opens SelectAppsActivity with a slide-in animation. No result comes back to this screen.
    class SelectAppsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FlashSettingsActivity.this.startActivity(new Intent(FlashSettingsActivity.this, SelectAppsActivity.class));
            FlashSettingsActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    // The toolbar back button goes through onBackPressed, so the unsaved-changes check applies to
    // it too.
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FlashSettingsActivity.this.onBackPressed();
            FlashSettingsActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // The constructor arguments are accepted but never stored. The task works through the outer
    // activity's fields instead.
    public class FlashTask extends AsyncTask<Void, Void, Void> {
        public FlashTask(FlashSettingsActivity settingsActivity, Object object) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        @SuppressLint({"WrongConstant"})
        public Void doInBackground(Void... voidArr) {
            // The task does nothing unless the activity's flashTask field is already set through
            // setFlashTask when the background thread starts. flashRunning becomes true before the
            // first cycle.
            if (getFlashTask(FlashSettingsActivity.this) != null && !isCancelled()) {
                Log.e("iv_flash_preview", "isStarted --> " + flashRunning);
                Log.e("iv_flash_preview", "FEATURE_CAMERA_FLASH --> " + getPackageManager().hasSystemFeature("android.hardware.camera.flash"));
                flashRunning = true;
                // On Android M and later, the torch on the first camera id is switched through
                // CameraManager for three fixed cycles, with index 0 to 2. For example, with 300
                // ms on and 100 ms off, each cycle takes about 400 ms, or about 1.2 s in total.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (int i = 0; i < 3; i++) {
                        // The loop uses continue rather than break, so after a cancel the
                        // remaining iterations pass through without touching the camera.
                        if (getFlashTask(FlashSettingsActivity.this) == null || isCancelled()) {
                            continue;
                        }
                        Log.e("M Flash i", "" + i);
                        // The manager is published on the activity so that stopFlash can switch
                        // the torch off from the UI thread during a sleep. It is cleared again at
                        // the end of each cycle.
                        setCameraManager(FlashSettingsActivity.this, (CameraManager) getSystemService(Context.CAMERA_SERVICE));
                        String cameraId = null;
                        try {
                            cameraId = getCameraManager(FlashSettingsActivity.this).getCameraIdList()[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            getCameraManager(FlashSettingsActivity.this).setTorchMode(cameraId, true);
                            Thread.sleep((long) flashOnTime);
                            getCameraManager(FlashSettingsActivity.this).setTorchMode(cameraId, false);
                            Thread.sleep((long) flashOffTime);
                            if (i == 2) {
                                Log.e("finish", "finish");
                                flashRunning = false;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e2) {
                            e2.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            setCameraManager(FlashSettingsActivity.this, null);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                } else {
                    // Before M, the legacy Camera API runs flashCount cycles. Each cycle opens the
                    // camera, turns torch mode on with a preview, sleeps, turns it off, sleeps
                    // again and releases the camera. The camera is published through setCamera so
                    // that stopFlash can stop and release it.
                    for (int i = 0; i < flashCount; i++) {
                        if (getFlashTask(FlashSettingsActivity.this) == null || isCancelled()) {
                            continue;
                        }
                        Log.e("Flash i", "" + i);
                        setCamera(FlashSettingsActivity.this, Camera.open());
                        Camera.Parameters onParameters = getCamera(FlashSettingsActivity.this).getParameters();
                        Camera.Parameters offParameters = getCamera(FlashSettingsActivity.this).getParameters();
                        onParameters.setFlashMode("torch");
                        offParameters.setFlashMode("off");
                        try {
                            getCamera(FlashSettingsActivity.this).setParameters(onParameters);
                            getCamera(FlashSettingsActivity.this).startPreview();
                            Thread.sleep((long) flashOnTime);
                            getCamera(FlashSettingsActivity.this).setParameters(offParameters);
                            getCamera(FlashSettingsActivity.this).stopPreview();
                            Thread.sleep((long) flashOffTime);
                            // flashRunning is cleared only after the cycle with index 2, so
                            // stopFlash keeps acting until then.
                            if (i == 2) {
                                Log.e("finish", "finish");
                                flashRunning = false;
                            }
                        } catch (InterruptedException e4) {
                            e4.printStackTrace();
                        } catch (RuntimeException e5) {
                            e5.printStackTrace();
                        }
                        getCamera(FlashSettingsActivity.this).release();
                    }
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
        }
    }

    // Lists enabled services of every feedback type and compares each reported id for an exact
    // string match. It returns false when the list is empty or no id matches.
    public boolean isAccessibilityServiceEnabled(Context context, String serviceId) {
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo accessibilityServiceInfo : enabledAccessibilityServiceList) {
            Log.e("ACCESSIBILITY_SERVICE", accessibilityServiceInfo.getId());
            if (serviceId.equals(accessibilityServiceInfo.getId())) {
                return true;
            }
        }
        return false;
    }

    // When the permission is missing, the request is only started here, so false means "not yet".
    // The caller must wait for onRequestPermissionsResult.
    public final boolean ensureCameraPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }

    // Each step sits in its own try block, so a failure in one still lets the next run. The torch
    // goes off and the camera is released before the task is cancelled. cancel(true) then
    // interrupts any sleep in doInBackground, and the cancel only happens while the task reports
    // RUNNING.
    public final void stopFlash() {

        if (this.flashRunning) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (this.cameraManager) != null) {
                    try {
                        // The torch is switched off on the first camera id, the same one FlashTask
                        // uses.
                        this.cameraManager.setTorchMode(this.cameraManager.getCameraIdList()[0], false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    (this.cameraManager) = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                if (this.flashTask != null && this.flashTask.getStatus() == AsyncTask.Status.RUNNING) {
                    this.flashTask.cancel(true);
                    this.flashTask = null;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }
}
