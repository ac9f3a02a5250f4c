/*
 * Lets the user set the test voice's volume, pitch and speed, hear a sample and store the values.
 * onCreate builds the TtsHelper and SettingsStore. init then reads the stored values into the
 * fields, places the seek bars and the switch, and wires listeners that copy each bar or switch
 * change back into the fields. The voice test speaks with the current fields, so edits are heard
 * before saving. saveSettings writes the fields through SettingsStore and refreshes the saved
 * copies.
 */
package lanrotra.voicecalldailernew.Act;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import app.core.AppDefaults;
import app.core.SettingsStore;
import app.core.TtsHelper;

import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import lanrotra.voicecalldailernew.R;

/**
 * Screen for the speech volume, pitch and speed settings. The fields volume, pitch, speed and
 * speedControlOn hold the edited values; savedVolume, savedPitch, savedSpeed and
 * savedSpeedControlOn hold the last loaded or saved copy, and
 * onBackPressed compares the two sets.
 */
public class AudioSettingActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{
    public SwitchCompat switch_control;
    public DiscreteSeekBar seekSpeakerVolumeWin,seekPitchSound,seekSpeedControlWin;
    public int savedVolume=10;
    public boolean speedControlOn;
    public float savedSpeed=1.0f,pitch=1.5f,savedPitch=1.5f;
    public boolean savedSpeedControlOn;
    public int volume=10;
    public float speed=1;
    public TtsHelper ttsHelper;
    public TextToSpeech tts;
    public SettingsStore settings;
    public ImageView backButton,saveButton;
    public TextView tv_voice_test;
    /**
     * Must run after settings is set in onCreate, because it reads settings.prefs. Bar positions
     * are the fields scaled up: volume times 5, pitch times 17 and speed times 40. So volume 10
     * gives 50, pitch 1.5 gives 25 after truncation, and speed 1.0 gives 40.
     */
    private void init() {

        seekSpeakerVolumeWin = (DiscreteSeekBar)findViewById(R.id.seek_speaker_volume);
        seekPitchSound = (DiscreteSeekBar)findViewById(R.id.seek_pitch_sound);
        seekSpeedControlWin = (DiscreteSeekBar)findViewById(R.id.seek_speed_control);
        switch_control = findViewById(R.id.switch_control);
        AppCompatEditText tv_speedControl = findViewById(R.id.edt_speed_control);
        tv_voice_test=(TextView) findViewById(R.id.tv_voice_test);
        // The switch listener is attached before setChecked below, so a state change made while
        // loading also runs SpeedControlCheckListener.
        switch_control.setOnCheckedChangeListener(new AudioSettingActivity.SpeedControlCheckListener());
        tv_voice_test.setOnClickListener(new VoiceTestClickListener());
        seekSpeakerVolumeWin.setOnProgressChangeListener(new VolumeProgressListener());
        seekPitchSound.setOnProgressChangeListener(new PitchProgressListener());
        seekSpeedControlWin.setOnProgressChangeListener(new SpeedProgressListener());
        // A stored 0 or a missing key keeps the field default (volume 10, pitch 1.5), so zero is
        // never loaded as a volume or pitch.
        if(settings.prefs.getInt("speaker_volume",0)>0)
            volume=settings.prefs.getInt("speaker_volume",0);
        if(settings.prefs.getFloat("pitch_sound",0f)>0f)
            pitch=settings.prefs.getFloat("pitch_sound",0f);
        speedControlOn=settings.prefs.getBoolean("is_control_speed",false);

            seekSpeakerVolumeWin.setProgress(volume*5);
            seekPitchSound.setProgress((int) (pitch*17));
            // Here speed is still its default 1, giving position 40. A stored speed is read only
            // in the branch below, when speed control is on.
            seekSpeedControlWin.setProgress((int) (speed*40));
            switch_control.setChecked(speedControlOn);
            if(speedControlOn)
            {
                // With control off the stored speed is ignored and speed stays 1, which matches
                // the 1.0 that saveSettings writes in that case.
                if(settings.prefs.getFloat("speed_control",0)>0)
                    speed=settings.prefs.getFloat("speed_control",0);
                seekSpeedControlWin.setProgress((int) (speed*40));
                seekSpeedControlWin.setAlpha(1);
                seekSpeedControlWin.setVisibility(View.VISIBLE);
            }
            else
            {
                seekSpeedControlWin.setProgress((int) (speed*40));
                seekSpeedControlWin.setAlpha((float) 0.3);
                seekSpeedControlWin.setVisibility(View.GONE);
            }

        // remember the loaded values so leaving without edits does not ask to save
        savedVolume=volume;
        savedPitch=pitch;
        savedSpeedControlOn=speedControlOn;
        savedSpeed=speed;
    }
    /**
     * Stops any current speech so the test does not queue behind it. It then configures the helper
     * with the edited, possibly unsaved, values before speaking.
     */
    public void startVoiceTest() {
        if(tts != null && tts.isSpeaking()) {
            tts.stop();
        }
        // Concatenating with an empty string turns the resource CharSequence into a String.
        String txt = "" + AudioSettingActivity.this.getText(R.string.test_audio_text);
        ttsHelper.configure(this,volume,pitch,speed);
        ttsHelper.speak(txt,TextToSpeech.QUEUE_ADD);

    }
    /**
     * Both dialog buttons share one SaveChangesListener, which tells them apart by the button
     * code.
     */
    @Override
    public void onBackPressed() {
        if(volume!=savedVolume || pitch!=savedPitch || speedControlOn!=savedSpeedControlOn || speed!=savedSpeed )
        {
            SaveChangesListener saveChangesListener = new SaveChangesListener();
            AlertDialog.Builder builder = new AlertDialog.Builder(AudioSettingActivity.this);
            builder.setMessage("Are you want to save changes before leave?");
            builder.setPositiveButton("Yes", saveChangesListener);
            builder.setNegativeButton("No", saveChangesListener);
            builder.create().show();

        }
        else
        {
            finish();
        }

    }
    /**
     * Order matters: settings must exist before init reads it, and tts is taken from the helper so
     * onPause and onDestroy act on the same engine.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ttsHelper=new TtsHelper(getApplication());
        tts = ttsHelper.engine;
        settings = new SettingsStore(this);
        // Queues an empty utterance through the helper before any test is requested.
        ttsHelper.speak("",TextToSpeech.QUEUE_ADD);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        backButton.setOnClickListener(new BackClickListener());
        saveButton.setOnClickListener(new SaveClickListener());
        init();
    }
    /**
     * Takes the same path as the system back key, so unsaved edits still raise the save prompt,
     * then sets the exit animation.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
            AudioSettingActivity.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }
    class SaveClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            saveSettings(true);
        }
    }
    /**
     * With speed control off, the field and the stored speed are both forced to 1.0, so fields and
     * saved copies match afterwards and onBackPressed stops prompting. showAlert true comes from
     * the save icon and shows a dialog. False comes from the leave prompt and shows a toast,
     * because the screen finishes right after.
     */
    public void saveSettings(boolean showAlert) {
        settings.saveInt("speaker_volume",volume);
        settings.saveFloat("pitch_sound",pitch);

        settings.saveBoolean("is_control_speed",speedControlOn);
        if(!speedControlOn){
            speed=1.0f;
        }
        settings.saveFloat("speed_control",speed);
        savedVolume=volume;
        savedPitch=pitch;
        savedSpeedControlOn=speedControlOn;
        savedSpeed=speed;
        if(showAlert){
            String text = AudioSettingActivity.this.getText(R.string.app_name).toString();
            String text1 = AudioSettingActivity.this.getText(R.string.msg_setting_save).toString();
            AppDefaults.showAlert(AudioSettingActivity.this,text,text1);
        }
        else{
            String text = AudioSettingActivity.this.getText(R.string.msg_setting_save).toString();
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
            toast.show();
        }
    }
    /**
     * On SUCCESS it selects English. Missing data or an unsupported language is only logged;
     * otherwise an empty utterance is spoken with QUEUE_FLUSH, which drops anything queued.
     */
    public void onInit(int i) {
        if(i==TextToSpeech.SUCCESS){ //if there is no error
            int result  = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                Log.e("error", "This Language is not supported");
            else tts.speak("",TextToSpeech.QUEUE_FLUSH, null);}
        else
            Log.e("error", "Initilization Failed!");
    }
    /**
     * Stops the engine's speech on every pause; the engine is shut down only in onDestroy, so the
     * test voice works again after returning.
     */
    @Override
    public void onPause()
    {
        if(tts != null){
            tts.stop();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }
    class VoiceTestClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startVoiceTest();
        }
    }
    class VolumeProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            try {
                // Integer division, so positions 50 to 54 all give volume 10.
                volume = AudioSettingActivity.this.seekSpeakerVolumeWin.getProgress()/5;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
    }
    class PitchProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

        }
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            try {
                // Float division keeps fractions: position 34 gives pitch 2.0, and position 25
                // gives about 1.47.
                pitch = AudioSettingActivity.this.seekPitchSound.getProgress()/17f;

            } catch(Exception e)  {
                e.printStackTrace();
            }
        }
        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
    }
    class SpeedProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            try {
                Log.e("TAG", "value-->" + value);
                // Uses the value argument rather than reading the bar: value 60 gives speed 1.5
                // and value 20 gives 0.5.
                speed = value / 40f;
                Log.e("TAG", "Change speed_control-->" + speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }
    class SaveChangesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. With no break,
            // "Yes" saves and then falls through to finish, "No" finishes without saving, and any
            // other code does nothing.
            switch (which)
            {
                case -1:
                    AudioSettingActivity.this.saveSettings(false);
                case -2:
                    AudioSettingActivity.this.finish();
            }
        }
    }
    /**
     * setChecked in init also reaches this listener on a state change, and at that moment speed
     * still holds its default.
     */
    class SpeedControlCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton param, boolean value) {
            AudioSettingActivity.this.speedControlOn = value;
            // Re-enabling restores the bar to the current speed. Disabling resets speed to 1.0 at
            // once, so onBackPressed sees a change if the saved speed differed.
            if (AudioSettingActivity.this.speedControlOn) {
                seekSpeedControlWin.setProgress((int) (speed*40));
                seekSpeedControlWin.setAlpha(1);
                AudioSettingActivity.this.seekSpeedControlWin.setVisibility(View.VISIBLE);
            } else {
                speed = 1.0f;
                seekSpeedControlWin.setProgress((int) (speed*40));
                AudioSettingActivity.this.seekSpeedControlWin.setAlpha((float) 0.3);
                AudioSettingActivity.this.seekSpeedControlWin.setVisibility(View.GONE);
            }

        }
    }

}
