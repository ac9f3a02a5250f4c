/*
 * Manages the spoken SMS announcement settings: whether the sender name and the message content
 * are announced, the texts spoken before and after, the repeat count, and a spoken preview.
 * onCreate loads stored values from SettingsStore into the fields and views, and only then
 * attaches listeners. The two checkboxes save each change at once, while the repeat and text
 * frames open RepeatDialog or TextEditDialog with this activity. The preview builds a sample
 * sentence and speaks it through TtsHelper, whose engine is stopped in onPause and shut down in
 * onDestroy. A permission result for request code 1 can lead to this app's system settings page.
 */
package lanrotra.voicecalldailernew.Act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.AppDefaults;
import app.core.RepeatDialog;
import app.core.SettingsStore;
import app.core.TtsHelper;
import app.core.TextEditDialog;

import lanrotra.voicecalldailernew.R;

/**
 * Settings screen for spoken SMS announcements. The before/after texts and their views are static,
 * so dialogs opened from here can read and update them directly; they hold the last instance's
 * values until onCreate runs again, the views only until that instance is destroyed.
 */
public class SMSSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled in onCreate from the stored value, or from the view's layout text when nothing
     * non-empty is stored; the preview places the sample sentence between textBefore and
     * textAfter.
     */
    public static String textAfter = null;
    public static String textBefore = null;
    public static TextView afterTextView = null;
    /**
     * Reads "Repeat continuously" when AppDefaults.smsRepeat is 0, otherwise "Repeat N times".
     */
    public static TextView repeatTimeView = null;
    public static TextView beforeTextView = null;
    public FrameLayout afterFrame = null;
    public FrameLayout beforeFrame = null;
    public boolean canSend = false;
    public TextView contentAnnounceView = null;
    public CheckBox contentAnnounceCheck = null;
    /**
     * Loaded once in onCreate to set the checkbox and its label; later toggles are saved by the
     * listeners without updating this field.
     */
    public boolean contentAnnounce = false;
    public FrameLayout previewFrame = null;
    /**
     * Passed unchanged, together with speechPitch and speechRate, to ttsHelper.configure before
     * every preview.
     */
    public int speechVolume = 13;

    public FrameLayout repeatFrame = null;
    public ImageView backButton = null;
    public TextView nameAnnounceView = null;
    /**
     * Same role as contentAnnounce, for the "sms_announce" setting.
     */
    public boolean nameAnnounce = false;
    public CheckBox nameAnnounceCheck = null;

    public SettingsStore prefs = null;
    public TtsHelper ttsHelper = null;
    /**
     * The engine taken from ttsHelper in onCreate; onPause checks it for null, but onDestroy calls
     * shutdown on it directly and so depends on onCreate having set it.
     */
    public TextToSpeech tts = null;
    public float speechPitch = 1.5f;
    public float speechRate = 1f;

    /**
     * Closes this screen through onBackPressed, then applies the left_in/right_out animation pair
     * to that closing transition, which is why the animation call comes after it.
     */
    class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Saves each toggle immediately under "sms_announce", the same key onCreate reads, and swaps
     * the label between the announce and not-announce strings.
     */
    class NameAnnounceChangeListener implements CompoundButton.OnCheckedChangeListener {
        public NameAnnounceChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            prefs.saveBoolean("sms_announce", isChecked);
            if (isChecked) {
                nameAnnounceView.setText("" + getText(R.string.msg_announce_sms_name_anc));
            } else {
                nameAnnounceView.setText("" + getText(R.string.msg_announce_sms_name_not_anc));
            }
        }
    }

    /**
     * Same pattern as NameAnnounceChangeListener, but for the "sms_content_announce" key.
     */
    class ContentAnnounceChangeListener implements CompoundButton.OnCheckedChangeListener {
        public ContentAnnounceChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            prefs.saveBoolean("sms_content_announce", isChecked);
            if (isChecked) {
                contentAnnounceView.setText("" + getText(R.string.msg_announce_sms_content_anc));
            } else {
                contentAnnounceView.setText("" + getText(R.string.msg_announce_sms_content_not_anc));
            }
        }
    }


    /**
     * Has no effect beyond the dismissal the dialog button performs by itself.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        public CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    class OpenSettingsClickListener implements DialogInterface.OnClickListener {
        public OpenSettingsClickListener() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onClick(DialogInterface dialog, int which) {
            // Builds a "package" Uri from this app's package name, so the system details page for
            // this app opens and the user can grant the permission by hand.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK makes the system settings screen open in
            // its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Dialog dialog;
        // The preview case returns right after speaking. The three frame cases only pick a dialog,
        // which is shown once after the switch. Any other id returns without a dialog.
        switch (v.getId()) {
            case R.id.frame_sms_preview:
                // Speaks a sample announcement with the current settings
                Log.e("TAG", "can--->" + this.canSend);
                String speechMessage;
                if (this.contentAnnounceCheck.isChecked()) {

                    // With textBefore "A" and textAfter "B", this gives "A your friend " + the
                    // and_message_is text + " hello friend B". When the box is unchecked, the
                    // middle part is dropped, giving "A your friend B".
                    speechMessage = textBefore + " your friend " + getText(R.string.and_message_is) + " hello friend " + textAfter;
                } else {

                    speechMessage = textBefore + " your friend " + textAfter;
                }
                // Setup is repeated before every preview so the current volume, pitch and rate are
                // applied even if they changed since the last tap.
                this.ttsHelper.configure(this, this.speechVolume, this.speechPitch, this.speechRate);
                this.ttsHelper.speak(speechMessage, 1);
                return;
            case R.id.frame_sms_text_after:
                dialog = new TextEditDialog(this, "" + textAfter, "" + getText(R.string.txt_sms_after));
                break;
            case R.id.frame_sms_text_before:
                dialog = new TextEditDialog(this, "" + textBefore, "" + getText(R.string.txt_sms_before));
                break;
            case R.id.frame_sms_repeat:
                dialog = new RepeatDialog(this, "SMS");
                break;
            default:
                return;
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smssetting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ttsHelper = new TtsHelper(getApplication());
        tts = ttsHelper.engine;
        // Speaking an empty text right after creation has no audible effect; the same call runs
        // again in onResume.
        this.ttsHelper.speak("", 1);
        prefs = new SettingsStore(this);
        // Only a positive stored count overrides AppDefaults.smsRepeat; a missing key or a stored
        // 0 keeps whatever smsRepeat already holds. Example: a stored 3 sets smsRepeat to 3 and
        // the label to "Repeat 3 times".
        if (prefs.prefs.getInt("last_repeat_sms", 0) > 0) {
            AppDefaults.smsRepeat = prefs.prefs.getInt("last_repeat_sms", 0);
        }
        backButton = (ImageView) findViewById(R.id.ibtn_back);

        this.backButton.setOnClickListener(new BackClickListener());
        repeatFrame = (FrameLayout) findViewById(R.id.frame_sms_repeat);
        beforeFrame = (FrameLayout) findViewById(R.id.frame_sms_text_before);
        afterFrame = (FrameLayout) findViewById(R.id.frame_sms_text_after);
        previewFrame = (FrameLayout) findViewById(R.id.frame_sms_preview);
        nameAnnounceView = (TextView) findViewById(R.id.tv_sms_name_anc);
        contentAnnounceView = (TextView) findViewById(R.id.tv_sms_content_anc);
        repeatTimeView = (TextView) findViewById(R.id.tv_rpt_time_sms);
        beforeTextView = (TextView) findViewById(R.id.tv_before_sms);
        afterTextView = (TextView) findViewById(R.id.tv_after_sms);
        nameAnnounceCheck = (CheckBox) findViewById(R.id.chk_anc_sms);
        contentAnnounceCheck = (CheckBox) findViewById(R.id.chk_anc_sms_content);
        repeatFrame.setOnClickListener(this);
        beforeFrame.setOnClickListener(this);
        afterFrame.setOnClickListener(this);
        previewFrame.setOnClickListener(this);
        nameAnnounce = prefs.prefs.getBoolean("sms_announce", false);
        contentAnnounce = prefs.prefs.getBoolean("sms_content_announce", false);
        // An empty or missing stored text falls back to the text the layout put in the view, so
        // the layout supplies the default wording. Any code saving these texts must use the keys
        // "text_sms_before" and "text_after_sms".
        textBefore = prefs.prefs.getString("text_sms_before", "").equals("") ? beforeTextView.getText().toString() : prefs.prefs.getString("text_sms_before", "");
        textAfter = prefs.prefs.getString("text_after_sms", "").equals("") ? afterTextView.getText().toString() : prefs.prefs.getString("text_after_sms", "");
        Log.e("TAG", " init...Last repeat--->" + AppDefaults.callRepeat);
        if (AppDefaults.smsRepeat == 0) {
            repeatTimeView.setText("Repeat continuously");
        } else {
            repeatTimeView.setText("Repeat " + AppDefaults.smsRepeat + " times");
        }
        // Writing the fields back keeps each view and its static text in step, whichever source
        // supplied the value.
        beforeTextView.setText("" + textBefore);
        afterTextView.setText("" + textAfter);
        if (nameAnnounce) {
            nameAnnounceView.setText("" + getText(R.string.msg_announce_sms_name_anc));
        } else {
            nameAnnounceView.setText("" + getText(R.string.msg_announce_sms_name_not_anc));
        }
        if (this.contentAnnounce) {
            contentAnnounceView.setText("" + getText(R.string.msg_announce_sms_content_anc));
        } else {
            contentAnnounceView.setText("" + getText(R.string.msg_announce_sms_content_not_anc));
        }
        // The boxes are checked before their listeners are attached, so restoring the stored state
        // neither fires the listeners nor writes the values back to prefs.
        nameAnnounceCheck.setChecked(this.nameAnnounce);
        contentAnnounceCheck.setChecked(this.contentAnnounce);
        nameAnnounceCheck.setOnCheckedChangeListener(new NameAnnounceChangeListener());
        contentAnnounceCheck.setOnCheckedChangeListener(new ContentAnnounceChangeListener());
    }


    @Override
    public void onPause() {
        // tts is ttsHelper's engine: leaving the screen stops the preview, and onDestroy shuts it
        // down.
        if (tts != null) {
            this.tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        this.tts.shutdown();
        // The static views are cleared only while they still belong to this instance.
        if (repeatTimeView == findViewById(R.id.tv_rpt_time_sms)) {
            afterTextView = repeatTimeView = beforeTextView = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when permissions is empty or when every result is granted; an empty
     * grantResults counts as all granted. Example: results [GRANTED, DENIED] set allGranted to
     * false and lead on to the per-permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            boolean allGranted = true;
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (!allGranted) {
                boolean somePermissionsForeverDenied = false;
                // Each permission falls into one of three cases: a rationale can still be shown,
                // it is already granted, or neither. The last case counts as permanently denied,
                // and one such permission is enough to raise the dialog.
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e("denied", permission);
                    } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
                // Offer the app settings screen when a permission was permanently denied
                if (somePermissionsForeverDenied && requestCode == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions Required");
                    builder.setMessage("Please allow permission for sms.");
                    // The positive button carries the "Cancel" label and does nothing, while the
                    // negative button carries "Ok" and opens the app settings. With
                    // setCancelable(false), these buttons are the only way to close the dialog.
                    builder.setPositiveButton("Cancel", new CancelClickListener());
                    builder.setNegativeButton("Ok", new OpenSettingsClickListener());
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.ttsHelper.speak("", 1);
    }
}
