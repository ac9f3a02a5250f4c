/*
 * Speaks text aloud as a foreground service. A start command that carries a cancel extra stops
 * current speech. Any other start command reads the speech text and repeat count, applies the
 * stored volume, pitch and speed through loadSettings, and passes them to TtsHelper. The helper is
 * built in onCreate through initTts and released in onDestroy.
 */
package lanrotra.voicecalldailernew.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.core.SettingsStore;
import app.core.TtsHelper;

import java.util.HashMap;

import lanrotra.voicecalldailernew.R;

public class AnnounceService extends Service implements TextToSpeech.OnInitListener {
    public TtsHelper tts;


    public SettingsStore settings;

    /**
     * Defaults used until loadSettings finds a positive stored value; repeatCount and speechText
     * come from each start intent.
     */
    public float pitch = 1.5f;
    public int repeatCount = 0;
    public int speakerVolume = 10;
    public String speechText = "";
    public float speedControl = 1;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        settings = new SettingsStore(this);
        initTts();
        Log.e("TAG", "oncreate_service");

        Log.e("TAG", "onCreate");
        super.onCreate();
        // Foreground id 1. From Android O on, the notification must belong to a channel and carry a
        // small icon; the manifest gives the service's foreground type, which Android 14 requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("announce", getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "announce").setSmallIcon(R.drawable.ic_activate).build());
        } else {
            startForeground(1, new Notification());
        }
    }

    public final void initTts() {
        Log.e("TAG", "INIT TTS");

        tts = new TtsHelper(getApplication());
        tts.speak("", 1);
        tts.speak("", 1);
    }

    /**
     * Stopping the engine first cuts off any queued speech before the helper is released.
     */
    @Override
    public void onDestroy() {

        if (tts != null) {
            tts.engine.stop();
            tts.release();
        }
        super.onDestroy();

    }

    @Override
    public void onStart(Intent intent, int startid) {
        Log.d("TAG", "onStart");
        super.onStart(intent, startid);
    }

    /**
     * A null intent, as in a sticky restart, makes getExtras throw; the catch leaves extras null
     * and the call only logs. When the repeat extra is missing, the count defaults to 1.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (tts != null) {
            tts.speak("", 1);
        }

        Log.e("TAG", "onStartCommand");

        Bundle extras = null;
        try {
            extras = intent.getExtras();
        } catch (Exception e) {
        }

        if (extras == null) {
            Log.e("TAG", "service null");

        } else {

            Log.e("TAG", "service not null");
            if (intent.hasExtra("cancel") && tts != null) {
                Log.e("TAG", "is cancel");
                tts.engine.stop();
            } else {
                Log.e("TAG", "is not cancel");
                speechText = (String) extras.get("speech");
                repeatCount = extras.getInt("repeat", 1);

                Log.e("TAG", "speech-->" + speechText);
                Log.e("TAG", "repeat-->" + repeatCount);

                Log.e("TAG", "startSpeak.......");
                loadSettings();
                tts.speak(speechText, repeatCount);
            }
        }

        return START_STICKY;
    }

    /**
     * A stored value replaces the current one only when it is greater than zero, so a missing key
     * or a zero keeps the old value: a stored pitch of 0 leaves 1.5 in place. The resulting values
     * are then passed to tts.configure.
     */
    public final void loadSettings() {
        if (settings.prefs.getInt("speaker_volume", 0) > 0) {
            speakerVolume = settings.prefs.getInt("speaker_volume", 0);
        }

        if (settings.prefs.getFloat("pitch_sound", 0) > 0) {
            pitch = settings.prefs.getFloat("pitch_sound", 0);
        }

        if (settings.prefs.getFloat("speed_control", 0) > 0) {
            speedControl = settings.prefs.getFloat("speed_control", 0);
        }

        settings.prefs.getBoolean("is_control_speed", false);


        Log.e("TAG", "speaker_vol-->" + speakerVolume);
        Log.e("TAG", "speed_control-->" + speedControl);
        Log.e("TAG", "pitch_sound-->" + pitch);
        Log.e("TAG", "Speech--->" + speechText);

        tts.configure(getApplicationContext(), speakerVolume, pitch, speedControl);
    }

    /**
     * On failure it builds a new TtsHelper through initTts. On success it applies the stored
     * settings and stops the engine, so nothing left in its queue is spoken.
     */
    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            initTts();

            Log.e("TAG", "tts init fail....");
            Log.e("TAG", "Could not initialize TextToSpeech.");

        } else {
            Log.e("TAG", "tts init success....");

            loadSettings();
            loadSettings();

            Log.e("TAG", "media set up complete...");

            if (tts != null) {
                tts.engine.stop();
                Log.e("TAG", "tts stop...");
            }

            for (int i = 0; i < repeatCount; i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String post = speechText;
                    String utteranceId = hashCode() + "";
                } else {
                    String post = speechText;
                    HashMap<String, String> hash = new HashMap<String, String>();
                    hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");

                }
            }
        }
    }

}
