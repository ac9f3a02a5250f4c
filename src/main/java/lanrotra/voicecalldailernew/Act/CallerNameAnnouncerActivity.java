/*
 * The static announcer field is the hand-off point: onCreate replaces it with a fresh helper bound
 * to this activity, and onDestroy stops, releases and clears it, so its lifetime follows this
 * screen. Permission handling runs in two steps: a tap on call settings without READ_PHONE_STATE
 * only sends a request with code 1, and onRequestPermissionsResult then either asks again or shows
 * a dialog leading to the app's system settings page. Navigation to the three settings screens
 * uses a right-in, left-out slide, and leaving uses the reverse.
 */
package lanrotra.voicecalldailernew.Act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.TtsHelper;

import java.util.ArrayList;
import java.util.List;

import lanrotra.voicecalldailernew.R;

/**
 * Main screen of the caller name announcer. Its three buttons open the call, SMS and audio
 * settings screens. It creates the shared announcer TtsHelper and gates the call settings screen on
 * READ_PHONE_STATE.
 */
@SuppressLint("WrongConstant")
public class CallerNameAnnouncerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public and static, so any class can reach the helper built here; it is replaced on every
     * onCreate and set to null in onDestroy, so readers must check for null.
     */
    public static TtsHelper announcer;
    /**
     * Scratch list reused to build each permission request array; it is cleared before every use
     * so no earlier entries leak into a request.
     */
    List<String> permissionList = new ArrayList<>();
    public ImageView callSettingButton,smsSettingButton,audioSettingButton,backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_name_announcer);

        // Locks this screen to portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setting buttons
        callSettingButton = findViewById(R.id.iv_call_setting);
        smsSettingButton = findViewById(R.id.iv_sms_setting);
        audioSettingButton= findViewById(R.id.iv_audio_setting);

        // back button
        backButton = findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);

        // add click listeners
        callSettingButton.setOnClickListener(this);
        smsSettingButton.setOnClickListener(this);
        audioSettingButton.setOnClickListener(this);

        // initialization for announcer class
        announcer = new TtsHelper(this.getApplication());
        // The helper keeps a reference back to this activity; the container is then read from the
        // helper, and the null check guards that read.
        announcer.container = CallerNameAnnouncerActivity.this;
        Activity container = announcer.container;
        if (container != null) {
            // Hardware volume keys pressed on this screen then change the music stream rather than
            // the ringer.
            container.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        announcer.speak("", 1);



    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the engine before release halts any speech in progress; clearing the static
        // field afterwards lets code that checks announcer for null see that the helper is gone.
        if (announcer != null) {
            announcer.engine.stop();
            announcer.release();
            announcer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly; the ibtn_back handler calls this and then applies the
        // reverse slide animation.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call_setting:
                boolean isOkCall = true;
                // When the permission is missing, the tap only sends a request and never opens the
                // screen, so after granting the user must tap again.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    isOkCall = false;
                }
                if (!isOkCall) {
                    permissionList.clear();
                    permissionList.add(Manifest.permission.READ_PHONE_STATE);
                    // Request code 1 is what onRequestPermissionsResult checks to pick the call
                    // dialog.
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
                }
                if (isOkCall) {
                    Intent intent = new Intent(this, CallSettingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            case R.id.iv_sms_setting:
                Intent intent1 = new Intent(this, SMSSettingActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.iv_audio_setting:
                Intent intent2 = new Intent(this, AudioSettingActivity.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.ibtn_back:
                onBackPressed();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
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
        // isAllGranted true, so neither case shows a dialog.
        if (permissions.length != 0) {
            boolean isAllGranted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED)
                        isAllGranted = false;
                }
            }
            // Nothing follows a full grant; the settings screen opens only on the next tap.
            if (isAllGranted) {
                // permission all granted
            } else {
                boolean somePermissionsForeverDenied = false;
                for (String string : permissions) {
                    // Rationale true means the permission was denied but can still be asked for,
                    // so with code 1 the same request is sent again at once, once for each such
                    // permission in the answer.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, string)) {
                        Log.e("denied", string);
                        if (requestCode == 1) {
                            permissionList.clear();
                            permissionList.add(Manifest.permission.READ_PHONE_STATE);
                            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
                        }

                    } else {
                        // Rationale false with a grant means this one was allowed; rationale false
                        // without a grant is treated as permanently denied.
                        if (ContextCompat.checkSelfPermission(this, string) == PackageManager.PERMISSION_GRANTED) {
                            Log.e("allowed", string);
                        } else {
                            Log.e("set to never ask again", string);
                            somePermissionsForeverDenied = true;
                        }
                    }
                }
                // In both dialogs the positive button is labelled Cancel and does nothing, while
                // the negative button, labelled Ok, opens the app's details page in system
                // settings.
                if (somePermissionsForeverDenied) {
                    if (requestCode == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CallerNameAnnouncerActivity.this);
                        builder.setTitle("Permissions Required");
                        builder.setMessage("Please allow permission for call.");
                        CallCancelListener cancelListener = new CallCancelListener();
                        builder.setPositiveButton("Cancel", cancelListener);
                        CallSettingsListener settingsListener = new CallSettingsListener();
                        builder.setNegativeButton("Ok", settingsListener);
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                    // Request code 2 gets the SMS text but otherwise behaves like the code 1
                    // dialog.
                    if (requestCode == 2) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CallerNameAnnouncerActivity.this);
                        builder.setTitle("Permissions Required");
                        builder.setMessage("Please allow permission for sms.");
                        SmsCancelListener cancelListener = new SmsCancelListener();
                        builder.setPositiveButton("Cancel", cancelListener);
                        SmsSettingsListener settingsListener = new SmsSettingsListener();
                        builder.setNegativeButton("Ok", settingsListener);
                        // Not cancellable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                }
            }
        }
    }

    /**
     * Opens this app's details page in system settings, where the user can grant the permission by
     * hand; NEW_TASK starts it in a separate task.
     */
    class CallSettingsListener implements DialogInterface.OnClickListener {
        public CallSettingsListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Does nothing; the dialog closes because an AlertDialog button press dismisses it.
     */
    class CallCancelListener implements DialogInterface.OnClickListener {
        public CallCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
    }

    /**
     * Does the same as CallSettingsListener and opens the app's details page in system settings.
     */
    class SmsSettingsListener implements DialogInterface.OnClickListener {
        public SmsSettingsListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Does nothing beyond letting the button press dismiss the dialog.
     */
    class SmsCancelListener implements DialogInterface.OnClickListener {
        public SmsCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
    }


}
