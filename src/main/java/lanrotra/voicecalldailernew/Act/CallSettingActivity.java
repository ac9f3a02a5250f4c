/*
 * Edits a name-announce flag, a repeat count, and two texts that the preview speaks around a
 * sample name. onCreate loads the repeat count into AppDefaults, and init fills the views from
 * SettingsStore, keeping the layout text when a stored string is empty. A single onClick sends
 * each tap to the preview, a RepeatDialog or a TextEditDialog. The preview needs READ_PHONE_STATE,
 * and onRequestPermissionsResult asks again or points to app settings when it is refused.
 */
package lanrotra.voicecalldailernew.Act;

import android.Manifest;
import android.annotation.SuppressLint;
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
import app.core.TextEditDialog;
import app.core.TtsHelper;

import lanrotra.voicecalldailernew.R;

/**
 * Serves as the click listener for every frame, text view and the back icon that init registers.
 */
public class CallSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are static so dialogs such as TextEditDialog and RepeatDialog can reach them. They
     * hold views and text of the latest instance only; onDestroy clears the views.
     */
    public static TextView repeatTimeView,beforeTextView,afterTextView,nameAnnounceView;
    public ImageView ibtn_back;
    public CheckBox chk_announce_name;
    public FrameLayout frame_call_repeat,frame_call_text_before,frame_call_text_after,frame_call_preview;
    public static String strCallerNameBefore,strCallerNameAfter;
    public boolean bln_name,can = false;
    /**
     * The preview voice is fixed at volume 13, pitch 1.7 and rate 1; these values are not read
     * from settings here.
     */
    public float speechPitch=1.7f;
    public int speechVolume =13;
    public TextToSpeech tts;
    public TtsHelper ttsHelper;
    public SettingsStore settings;
    public float speechRate=1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ttsHelper=new TtsHelper(getApplication());
        tts = ttsHelper.engine;
        settings= new SettingsStore(this);
        // Loaded into the shared AppDefaults before init, which displays it; 0 is shown as repeat
        // continuously.
        AppDefaults.callRepeat = settings.prefs.getInt("last_repeat",0);
        ttsHelper.speak("",TextToSpeech.QUEUE_ADD);
        init();
    }
    private void init() {

        chk_announce_name = (CheckBox) findViewById(R.id.chk_anc);
        nameAnnounceView = findViewById(R.id.tv_caller_name_anc);
        repeatTimeView = findViewById(R.id.tv_rpt_time);
        beforeTextView = findViewById(R.id.tv_before_call);
        afterTextView= findViewById(R.id.tv_after_call);
        frame_call_repeat = (FrameLayout) findViewById(R.id.frame_call_repeat);
        frame_call_text_before = (FrameLayout) findViewById(R.id.frame_call_text_before);
        frame_call_text_after = (FrameLayout) findViewById(R.id.frame_call_text_after);
        frame_call_preview = (FrameLayout) findViewById(R.id.frame_call_preview);
        ibtn_back=findViewById(R.id.ibtn_back);



        // An empty or missing stored text keeps the text the layout gave the view, so a static
        // string is empty only if that layout text is.
        bln_name = settings.prefs.getBoolean("caller_name_announce",false);
        strCallerNameBefore =settings.prefs.getString("text_caller_before","").equals("") ? beforeTextView.getText().toString() : settings.prefs.getString("text_caller_before","");
        strCallerNameAfter =settings.prefs.getString("text_caller_after","").equals("") ? afterTextView.getText().toString() : settings.prefs.getString("text_caller_after","");
        Log.e("TAG"," init...Last repeat--->" + AppDefaults.callRepeat);

        // A count of 0 shows "Repeat continuously", and 3 shows "Repeat 3 times".
        if (AppDefaults.callRepeat == 0) {
            repeatTimeView.setText("Repeat continuously");
        } else {
            repeatTimeView.setText("Repeat "+AppDefaults.callRepeat+" times");
        }
        beforeTextView.setText(CallSettingActivity.strCallerNameBefore + "");
        afterTextView.setText(strCallerNameAfter+"");
        nameAnnounceView.setText(bln_name ? getText(R.string.msg_announce_name_anc).toString() : getText(R.string.msg_announce_name_not_anc).toString());
        chk_announce_name.setChecked(bln_name);
        chk_announce_name.setOnCheckedChangeListener(new AnnounceNameCheckListener());
        frame_call_repeat.setOnClickListener(this);
        frame_call_text_before.setOnClickListener(this);
        frame_call_text_after.setOnClickListener(this);
        frame_call_preview.setOnClickListener(this);
        repeatTimeView.setOnClickListener(this);
        beforeTextView.setOnClickListener(this);
        afterTextView.setOnClickListener(this);
        ibtn_back.setOnClickListener(this);
    }

    /**
     * Returns early when the request ended with no permissions or when every result is granted, so
     * only a refusal reaches the loop below.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionClear = true;
        for (int ii = 0; ii < grantResults.length; ii++) {
            if (grantResults[ii] != PackageManager.PERMISSION_GRANTED) {
                allPermissionClear = false;
                break;
            }
        }
        if (allPermissionClear) {
            return;
        }
        boolean somePermissionsForeverDenied = false;
        for (String permission : permissions) {
            // A refusal that can still show a rationale asks again, but only for READ_PHONE_STATE
            // under code 1, not for READ_CONTACTS.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                //denied
                Log.e("denied", permission);
                if (requestCode == 1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    //allowed
                    Log.e("allowed", permission);
                } else {
                    //set to never ask again
                    Log.e("set to never ask again", permission);
                    // A permission that shows no rationale and is not granted counts as
                    // permanently refused, which leads to the settings dialog below.
                    somePermissionsForeverDenied = true;
                }
            }
        }
        if (somePermissionsForeverDenied) {
            if(requestCode==1){
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // The positive button is labelled Cancel and does nothing, while the negative Ok
                // opens this app's settings page. With setCancelable(false), back or an outside
                // tap does not close it.
                alertDialogBuilder.setTitle("Permissions Required")
                        .setMessage("Please allow permission for call.")
                        .setPositiveButton("Cancel", new NoOpDialogListener())
                        .setNegativeButton("Ok", new OpenSettingsClickListener())
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }

    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_call_preview:
                // When not granted, it asks for both phone state and contacts under code 1. The
                // sample is spoken only if permission was already held at the tap, so the user
                // taps again after granting.
                boolean phoneStateGranted = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;
                if (phoneStateGranted) {
                } else {

                    ActivityCompat.requestPermissions(CallSettingActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS}, 1);


                }
                if (phoneStateGranted) {
                    Log.e("TAG", "can--->" + can);
                    // With before text "Incoming call from" and after text "is calling", the
                    // preview says "Incoming call from your friend is calling".
                    String sample = CallSettingActivity.strCallerNameBefore + " your friend " + CallSettingActivity.strCallerNameAfter;
                    ttsHelper.configure(CallSettingActivity.this, speechVolume, speechPitch, speechRate);
                    ttsHelper.speak(sample, TextToSpeech.QUEUE_ADD);
                }

                return;

            case R.id.frame_call_repeat:
            case R.id.tv_rpt_time:
                new RepeatDialog(this, "CALL").show();
                return;

            case R.id.frame_call_text_after:
            case R.id.tv_after_call:
                // Opens the editor with the current text and the title string; String.valueOf
                // turns a null text into "null".
                TextEditDialog dialog2 = new TextEditDialog(this, String.valueOf(strCallerNameAfter), String.valueOf(getText(R.string.txt_caller_after)));
                dialog2.show();
                return;

            case R.id.frame_call_text_before:
            case R.id.tv_before_call:
                TextEditDialog dialog1 = new TextEditDialog(this, String.valueOf(strCallerNameBefore), String.valueOf(getText(R.string.txt_caller_before)));
                dialog1.show();
                return;

            // Takes the same path as the system back key, then sets the exit animation.
            case R.id.ibtn_back:
                onBackPressed();
                CallSettingActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return;

        }

    }
    /**
     * Saves the flag at once, with no separate save step, and relabels the static name view;
     * bln_name keeps its loaded value.
     */
    class AnnounceNameCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CallSettingActivity.this.settings.saveBoolean("caller_name_announce", isChecked);
            CallSettingActivity.nameAnnounceView.setText(isChecked ? getText(R.string.msg_announce_name_anc).toString() : getText(R.string.msg_announce_name_not_anc).toString());
        }

    }
    public void onPause()
    {
        // Leaving the screen stops the preview; the engine stays for the next one until destroy.
        if(tts != null){
            tts.stop();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        tts.shutdown();
        // The static views are cleared only while they still belong to this instance.
        if (nameAnnounceView == findViewById(R.id.tv_caller_name_anc)) {
            repeatTimeView = beforeTextView = afterTextView = nameAnnounceView = null;
        }
        super.onDestroy();
    }


    class NoOpDialogListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }
    /**
     * Opens the system details page for this package, and FLAG_ACTIVITY_NEW_TASK starts it in its
     * own task.
     */
    class OpenSettingsClickListener implements DialogInterface.OnClickListener {
        @SuppressLint("WrongConstant")
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    /**
     * There is no unsaved-changes prompt here; the checkbox is stored as soon as it changes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Queues an empty utterance each time the screen returns, after onPause has stopped any
        // speech.
        ttsHelper.speak("",TextToSpeech.QUEUE_ADD);
    }
}
