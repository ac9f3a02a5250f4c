/*
 * Runs the flash alert screen, where two toggles, one for calls and one for messages, store their
 * on/off state in Prefs, and refreshStatus turns those flags into icons and restarts either
 * AlertService or AlertServiceLock according to the only-when-locked flag. The call toggle needs
 * CALL_PHONE, READ_PHONE_STATE and CAMERA under request code 1; the message toggle needs CAMERA
 * under code 2 plus NotificationAccessibilityService enabled in system accessibility settings. The
 * check helpers send a request for any missing permission and return false, which forces the
 * toggle off, and onRequestPermissionsResult asks again once or offers the app settings page. When
 * the accessibility service is off, a guide dialog is shown; dismissing it opens accessibility
 * settings, and onActivityResult checks again and starts the service.
 */
package lanrotra.voicecalldailernew.Act;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.core.AppDefaults;
import app.core.Prefs;
import app.dialer.listeners.DialogDismissClickListener;
import app.dialer.listeners.DialogPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.accessibility.NotificationAccessibilityService;
import lanrotra.voicecalldailernew.service.AlertService;
import lanrotra.voicecalldailernew.service.AlertServiceLock;

@SuppressLint("WrongConstant")
public class FlashActivity extends AppCompatActivity {
    /**
     * Shared by onCreate, refreshStatus and the toggle listeners, which all set these icons to the
     * active or inactive drawable to mirror the Prefs flags.
     */
    public ImageView callIcon;
    public ImageView msgIcon;
    /**
     * Scratch list that both check methods and the result handler clear and refill before each
     * permission request.
     */
    private List<String> permissionList = new ArrayList<>();
    /**
     * Path segment placed between the package name and the class name when the accessibility
     * service id is built for comparison.
     */
    public String accessibilityKind = "accessibility";

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The try covers only the settings and back button setup; if it fails, those two buttons
        // get no listeners but the rest of onCreate still runs.
        try {
            ImageView moreSetting = findViewById(R.id.iv_settings);
            ImageView backButton = findViewById(R.id.iv_back);
            backButton.setOnClickListener(new BackClickListener());
            moreSetting.setOnClickListener(new SettingsClickListener());

        } catch (Exception e) {
            e.printStackTrace();
        }

        callIcon = findViewById(R.id.iv_active_call);
        msgIcon = findViewById(R.id.iv_active_msg);

        // Each check sends its own request when a permission is missing, so on a first launch both
        // requests can go out here back to back; a failed check forces its flag off before
        // refreshStatus reads it.
        if (!checkCallPermissions(1)) {
            callIcon.setImageResource(R.drawable.ic_deactive);
            Prefs.putBoolean2(getApplicationContext(), Prefs.isCallServiceStart, false);
        }

        if (!checkCameraPermission(2)) {
            // Without camera access the message feature is stopped and marked off, whatever its
            // stored flag was.
            stopService(new Intent(FlashActivity.this, NotificationAccessibilityService.class));
            msgIcon.setImageResource(R.drawable.ic_deactive);
            Prefs.putBoolean2(getApplicationContext(), Prefs.isMsgServiceStart, false);

        }
        // Runs before refreshStatus, which reads AppDefaults.isActive and AppDefaults.isPaused to
        // decide which services to stop.
        AppDefaults.initDefaults(getApplicationContext());
        refreshStatus();

        // Listeners are attached only after the first refresh, so the icons already match the
        // stored flags.
        callIcon.setOnClickListener(new CallToggleListener());

        msgIcon.setOnClickListener(new MsgToggleListener());


    }


    /**
     * Maps the two flags to icons, one branch for each combination; for example, call on and
     * message off gives an active call icon and an inactive message icon. The final branch is
     * reached only when both flags are off. It then restarts one alert service, so every toggle
     * that calls this also restarts that service.
     */
    private void refreshStatus() {
        if ((Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart) && Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart))) {
            callIcon.setImageResource(R.drawable.ic_activate);
            msgIcon.setImageResource(R.drawable.ic_activate);
        } else if ((Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart) && !Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart))) {
            callIcon.setImageResource(R.drawable.ic_activate);
            msgIcon.setImageResource(R.drawable.ic_deactive);
        } else if ((Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart) && !Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart))) {
            callIcon.setImageResource(R.drawable.ic_deactive);
            msgIcon.setImageResource(R.drawable.ic_activate);
        } else if (!(Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart) && Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart))) {
            callIcon.setImageResource(R.drawable.ic_deactive);
            msgIcon.setImageResource(R.drawable.ic_deactive);
        }

        // When only-when-locked is set, AlertServiceLock is started; otherwise AlertService is.
        // Before that, whichever service AppDefaults reports as active or paused is stopped, so
        // only the chosen one is started.
        if(Prefs.getBoolean2(getApplicationContext(), Prefs.isOnlyWhenLocked)){
            if (AppDefaults.isActive) {
                stopService(new Intent(FlashActivity.this, AlertService.class));
            }
            if (AppDefaults.isPaused) {
                stopService(new Intent(FlashActivity.this, AlertServiceLock.class));
            }
            startService(new Intent(FlashActivity.this, AlertServiceLock.class));
        }else {
            if (AppDefaults.isPaused) {
                stopService(new Intent(FlashActivity.this, AlertServiceLock.class));
            }
            if (AppDefaults.isActive) {
                stopService(new Intent(FlashActivity.this, AlertService.class));
            }
            startService(new Intent(FlashActivity.this, AlertService.class));
        }
    }

    /**
     * Toggles the message feature. Camera access is checked first, and turning it on also needs
     * the accessibility service enabled; otherwise the guide dialog is shown instead.
     */
    class MsgToggleListener implements View.OnClickListener {
        public MsgToggleListener() {
        }

        @Override
        public void onClick(View view) {
            if (checkCameraPermission(2)) {
                if (Prefs.getBoolean2(getApplicationContext(), Prefs.isMsgServiceStart)) {
                    Log.e("iv_active_msg", "deactivate");
                    stopService(new Intent(FlashActivity.this, NotificationAccessibilityService.class));
                    msgIcon.setImageResource(R.drawable.ic_deactive);
                    Prefs.putBoolean2(getApplicationContext(), Prefs.isMsgServiceStart, false);
                } else {
                    // The id is the package name, then "/.accessibility.", then the service's
                    // simple class name; it must equal the id string reported by
                    // AccessibilityManager exactly.
                    if (isServiceEnabled(getApplicationContext(), getPackageName() + "/." + accessibilityKind + "." + NotificationAccessibilityService.class.getSimpleName())) {
                        Log.e("allowed", "allowed");
                        startService(new Intent(FlashActivity.this, NotificationAccessibilityService.class));
                        msgIcon.setImageResource(R.drawable.ic_activate);
                        Prefs.putBoolean2(getApplicationContext(), Prefs.isMsgServiceStart, true);
                    } else {
                        Log.e("allowed", "not allowed");
                        // The flag stays off here; if the user enables the service in settings,
                        // onActivityResult turns it on.
                        checkAccessibility();
                    }
                }
                // Runs after every branch above, including the one that only opened the guide, so
                // the alert service is restarted each time.
                refreshStatus();
            } else {

                // checkCameraPermission has already sent the camera request; until it is granted,
                // the message feature is held off.
                stopService(new Intent(FlashActivity.this, NotificationAccessibilityService.class));
                msgIcon.setImageResource(R.drawable.ic_deactive);
                Prefs.putBoolean2(getApplicationContext(), Prefs.isMsgServiceStart, false);
            }
        }
    }

    /**
     * Opens FlashSettingsActivity with the forward slide; any exception from the launch is caught
     * and printed, so a failed launch leaves the user on this screen.
     */
    class SettingsClickListener implements View.OnClickListener {
        public SettingsClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                startActivity(new Intent(FlashActivity.this, FlashSettingsActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves the screen through onBackPressed and then applies the reverse slide animation.
     */
    class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Flips the stored call flag and its icon, then lets refreshStatus restart the alert service.
     * No call-specific service is started here. If permissions are missing, the flag is forced off
     * and refreshStatus is not called.
     */
    class CallToggleListener implements View.OnClickListener {
        public CallToggleListener() {
        }

        @Override
        public void onClick(View view) {
            if (checkCallPermissions(1)) {
                if (Prefs.getBoolean2(getApplicationContext(), Prefs.isCallServiceStart)) {
                    callIcon.setImageResource(R.drawable.ic_deactive);
                    Prefs.putBoolean2(getApplicationContext(), Prefs.isCallServiceStart, false);
                } else {
                    callIcon.setImageResource(R.drawable.ic_activate);
                    Prefs.putBoolean2(getApplicationContext(), Prefs.isCallServiceStart, true);
                }
                refreshStatus();


            } else {
                callIcon.setImageResource(R.drawable.ic_deactive);
                Prefs.putBoolean2(getApplicationContext(), Prefs.isCallServiceStart, false);
            }
        }
    }

    /**
     * Builds a full-screen, translucent, untitled guide dialog with a paged intro, a page
     * indicator and a close button. However the dialog is dismissed, IntroDismissListener opens
     * the system accessibility settings.
     */
    @SuppressLint("WrongConstant")
    private void checkAccessibility() {
        Dialog guideDialog = new Dialog(FlashActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        guideDialog.setContentView(R.layout.dialog_intro_screen);

        guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        guideDialog.setOnDismissListener(new IntroDismissListener());

        ImageView close = guideDialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new DialogDismissClickListener(FlashActivity.this, guideDialog));

        ViewPager viewPager = guideDialog.findViewById(R.id.viewpager);
        viewPager.setAdapter(new DialogPagerAdapter(FlashActivity.this, guideDialog));

        CircleIndicator circleIndicator = guideDialog.findViewById(R.id.indicator);
        circleIndicator.setViewPager(viewPager);

        // Immersive sticky mode hides the status and navigation bars while the guide is shown; the
        // layout flags keep its content laid out as if those bars were absent.
        guideDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        guideDialog.getWindow().setGravity(Gravity.CENTER);
        guideDialog.show();
    }

    @SuppressLint("WrongConstant")
    public boolean isServiceEnabled(Context context, String serviceId) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServiceInfo = accessibilityManager.
                getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo serviceInfo : enabledServiceInfo) {
            Log.e("ACCESSIBILITY_SERVICE", serviceInfo.getId());
            Log.e("ACCESSIBILITY_SERVICEef", "========" + serviceId);
            if (serviceId.equals(serviceInfo.getId()))
                return true;
        }
        return false;
    }

    /**
     * Launches accessibility settings with request code 1, which onActivityResult uses to check
     * the service again when the user returns.
     */
    class IntroDismissListener implements DialogInterface.OnDismissListener {
        public IntroDismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivityForResult(intent, 1);
        }
    }


    /**
     * True only when all three permissions are granted. If any one is missing, all three are
     * requested again, including those already granted, and false is returned at once without
     * waiting for the answer.
     */
    private boolean checkCallPermissions(int requestCode) {
        // check if user grant the permission
        permissionList.clear();

        boolean call = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        boolean readState = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean camera = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);


        if (call && readState && camera) {
            return true;
        } else {
            permissionList.clear();
            permissionList.add(Manifest.permission.CALL_PHONE);
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            permissionList.add(Manifest.permission.CAMERA);

            ActivityCompat.requestPermissions(FlashActivity.this, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return false;
        }
    }


    /**
     * Same pattern as checkCallPermissions for CAMERA alone: it returns true when granted,
     * otherwise it sends the request and returns false at once.
     */
    private boolean checkCameraPermission(int requestCode) {
        // check if user grant the permission
        permissionList.clear();
        boolean camera = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (camera) {
            return true;
        } else {
            permissionList.clear();
            permissionList.add(Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(FlashActivity.this, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return false;
        }
    }

    /**
     * Code 1 here is the return from accessibility settings and has no tie to permission request
     * code 1. resultCode is not read, because the enabled service list alone decides the outcome.
     * Only the message icon and flag are updated; refreshStatus is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (isServiceEnabled(FlashActivity.this, getPackageName() + "/." + accessibilityKind + "." + NotificationAccessibilityService.class.getSimpleName())) {
                Log.e("allowed", "allowed");
                startService(new Intent(FlashActivity.this, NotificationAccessibilityService.class));
                msgIcon.setImageResource(R.drawable.ic_activate);
                Prefs.putBoolean2(FlashActivity.this, Prefs.isMsgServiceStart, true);
            } else {
                Toast.makeText(FlashActivity.this, getString(R.string.accessibilityservice_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array skips all handling, and an empty grantResults array leaves
        // isAllGranted true, so neither case reaches the dialogs.
        if (permissions.length != 0) {
            boolean isAllGranted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED)
                        isAllGranted = false;
                }
            }
            // A full grant changes no state; the user must tap the toggle again to turn the
            // feature on.
            if (isAllGranted) {
                // permission all granted

            } else {
                boolean neverAskAgain = false;
                boolean asked = false;
                for (String permission : permissions) {
                    // The request is repeated once if any permission in the array can still be
                    // asked for.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e("denied", permission);

                        // For code 1, the full set of three permissions is requested again,
                        // matching checkCallPermissions.
                        if (requestCode == 1 && !asked) {
                            permissionList.clear();
                            permissionList.add(Manifest.permission.CALL_PHONE);
                            permissionList.add(Manifest.permission.READ_PHONE_STATE);
                            permissionList.add(Manifest.permission.CAMERA);
                            ActivityCompat.requestPermissions(FlashActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                        }

                        // For code 2, only CAMERA is requested again, matching
                        // checkCameraPermission.
                        if (requestCode == 2 && !asked) {
                            permissionList.clear();
                            permissionList.add(Manifest.permission.CAMERA);
                            ActivityCompat.requestPermissions(FlashActivity.this, permissionList.toArray(new String[permissionList.size()]), 2);
                        }
                        asked = true;

                    } else {
                        // Rationale false means either granted or permanently denied; the grant
                        // check tells the two apart.
                        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            Log.e("allowed", permission);
                        } else {
                            Log.e("set to never ask again", permission);
                            neverAskAgain = true;
                        }
                    }
                }
                // No settings dialog beside a new request; it comes with an answer in which no
                // permission can be asked for again.
                if (neverAskAgain && !asked) {
                    // The grant state is read again here rather than taken from grantResults, so
                    // the message reflects every permission, not only those in this answer.
                    if (requestCode == 1) {

                        boolean call = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
                        boolean readState = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
                        boolean camera = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

                        // The message is chosen from the current grant state. With camera and
                        // call or phone state denied, the call & camera text is used. With only
                        // camera denied, the camera text is used. Any other mix keeps the call
                        // text.
                        String message = "Please allow permission for call.";
                        if ((!call || !readState) && !camera) {
                            message = "Please allow permission for call & camera.";

                        } else if ((call || readState) && !camera) {
                            message = "Please allow permission for camera.";
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(FlashActivity.this);
                        builder.setTitle("Permissions Required");
                        builder.setMessage(message);
                        CallCancelListener cancelListener = new CallCancelListener();
                        builder.setPositiveButton("Cancel", cancelListener);
                        CallSettingsListener settingsListener = new CallSettingsListener();
                        builder.setNegativeButton("Ok", settingsListener);
                        builder.setCancelable(false);
                        builder.create().show();
                    }

                    // For code 2, a missing camera permission selects the camera text; otherwise
                    // the sms text is shown.
                    if (requestCode == 2) {

                        String message = "";
                        boolean camera = (ContextCompat.checkSelfPermission(FlashActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                        if (!camera) {
                            message = "Please allow permission for  camera.";
                        } else {
                            message = "Please allow permission for sms.";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(FlashActivity.this);
                        builder.setTitle("Permissions Required");
                        builder.setMessage(message);
                        CameraCancelListener cancelListener = new CameraCancelListener();
                        builder.setPositiveButton("Cancel", cancelListener);
                        CameraSettingsListener settingsListener = new CameraSettingsListener();
                        builder.setNegativeButton("Ok", settingsListener);
                        builder.setCancelable(false);
                        // Not cancellable; Cancel, the positive button, does nothing, and Ok, the
                        // negative button, opens the app's details page.
                        builder.create().show();
                    }

                }
            }
        }

    }

    /**
     * Does nothing; the AlertDialog closes on its own after the button press.
     */
    class CallCancelListener implements DialogInterface.OnClickListener {
        public CallCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * Opens this app's details page in system settings so the denied permissions can be granted by
     * hand; NEW_TASK starts it in a separate task.
     */
    class CallSettingsListener implements DialogInterface.OnClickListener {
        public CallSettingsListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Does nothing beyond letting the button press dismiss the dialog.
     */
    class CameraCancelListener implements DialogInterface.OnClickListener {
        public CameraCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * Does the same as CallSettingsListener and opens the app's details page in system settings.
     */
    class CameraSettingsListener implements DialogInterface.OnClickListener {
        public CameraSettingsListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
