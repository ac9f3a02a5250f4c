package app.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

/**
 * The speech helper of the announcer screens and AnnounceService. Speech goes to STREAM_MUSIC;
 * text asked for before the engine is ready is kept and spoken once it reports success.
 */
public class TtsHelper implements TextToSpeech.OnInitListener {

    public TextToSpeech engine;
    /** The screen in front, whose volume keys control STREAM_MUSIC. */
    public Activity container;
    private boolean ready = false;
    private final ArrayList<String> pending = new ArrayList<>();
    private final Bundle params = new Bundle();

    /**
     * The engine reports back through onInit on this helper; until it does, ready stays false and
     * speak() only collects texts.
     */
    public TtsHelper(Context context) {
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
        engine = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            for (String text : pending) {
                engine.speak(text, TextToSpeech.QUEUE_ADD, params, "announce");
            }
            // Cleared only on success. After a failed init, pending keeps its texts and ready
            // stays false.
            pending.clear();
        }
    }

    /**
     * Volume is on the settings scale 0..20 and sets the STREAM_MUSIC volume; pitch and speed are
     * the engine's factors (1.0 normal).
     */
    public void configure(Context context, float volume, float pitch, float speed) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: volume 10 with a stream maximum of 15 gives round(7.5) = 8. The result is
        // clamped to 0..max, so 25 also gives max.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, Math.round(volume * max / 20f))), 0);
        engine.setPitch(pitch);
        engine.setSpeechRate(speed);
    }

    /** Queues the text the given number of times after what is already being spoken. */
    public void speak(String text, int times) {
        // A times of 0 or less queues nothing.
        for (int i = 0; i < times; i++) {
            if (ready) {
                engine.speak(text, TextToSpeech.QUEUE_ADD, params, "announce");
            } else {
                pending.add(text);
            }
        }
    }

    public void release() {
        engine.shutdown();
    }
}
