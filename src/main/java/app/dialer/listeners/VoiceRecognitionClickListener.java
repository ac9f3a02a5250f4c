/*
 * Starts speech input from the dialpad. It builds a SpeechRecognizer tied to the dialpad's
 * recognition listener and stores both it and a recognizer intent on the dialpad. It then launches
 * the system speech screen for a result with request code 2. If the launch throws, it logs the
 * error and shows a long toast instead.
 */
package app.dialer.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;

public class VoiceRecognitionClickListener implements View.OnClickListener
{
    public final ActivityDialpad dialpad;


    public VoiceRecognitionClickListener(ActivityDialpad dialpad)
    {
        this.dialpad = dialpad;
    }


    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View v)
    {
        // A new recognizer is created on every click and assigned over whatever the dialpad held
        // before.
        dialpad.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(dialpad.getApplicationContext());

        dialpad.speechRecognizer.setRecognitionListener(dialpad.recognitionListener);

        dialpad.recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Asks for US English recognition, whatever the device locale.
        dialpad.recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");

        // The calling-package extra is filled with this listener's Java package name.
        dialpad.recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, VoiceRecognitionClickListener.class.getPackage().getName());

        dialpad.recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...");

        try
        {
            // The recognized text comes back to the dialpad's onActivityResult under request code
            // 2.
            dialpad.startActivityForResult(dialpad.recognizerIntent, 2);
        }

        catch (Exception e)
        {
            // Reached when no activity can handle the intent, which Android reports by throwing
            // ActivityNotFoundException. The broad catch also covers any other exception thrown by
            // the launch.
            Log.e("Speech recognizer intent", e.toString());

            Toast.makeText(
                dialpad.getApplicationContext(),
                "Your device is not registered with TextToSpeech engine, please register through your device settings.",
                Toast.LENGTH_LONG
            ).show();
        }
    }
}
