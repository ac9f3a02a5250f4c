package app.dialer.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.util.Log;

/**
 * Listener of the in-process SpeechRecognizer that the dialpad and contact search set up but do not
 * start, so it leaves the microphone to the RECOGNIZE_SPEECH activity, whose result fills the screen.
 */
public class SpeechListener implements RecognitionListener
{
    /**
     * The activity is not kept. Every callback except onResults does nothing, so recognition here
     * never changes the screen.
     */
    public SpeechListener(Activity activity)
    {
    }

    public void onBeginningOfSpeech() {
    }

    public void onBufferReceived(byte[] bArr) {
    }

    public void onEndOfSpeech() {
    }

    public void onEvent(int i, Bundle bundle) {
    }

    public void onPartialResults(Bundle bundle) {
    }

    public void onReadyForSpeech(Bundle bundle) {
    }

    public void onRmsChanged(float f) {
    }

    public void onResults(Bundle bundle) {
        // Only writes the result list to the log; nothing goes back to the activity.
        StringBuilder sb = new StringBuilder();
        sb.append(">>> onResults");
        // results_recognition is the SpeechRecognizer result list, best match first.
        sb.append(bundle.getStringArrayList("results_recognition").toString());
        Log.d("SPEECH RESULTS", sb.toString());
    }

    public void onError(int i) {
    }
}
