/*
 * Drives the caller-name announcer screens under Robolectric. Menu clicks are checked by the next
 * started activity, dialog choices by what lands in the default shared preferences and on screen,
 * and previews by the text the shadowed text-to-speech engine was asked to speak. The dialog
 * helpers act on whichever dialog the screen opened last, so each must run right after the click
 * that shows its dialog. The last test follows the audio screen's saved values into the pitch,
 * rate and stream volume that AnnounceService applies, so the preference keys asserted here are
 * shared with that service.
 */
package lanrotra.voicecalldailernew.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TtsHelper;

import java.util.ArrayList;
import java.util.List;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.service.AnnounceService;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnnouncerSettingsTest {

    /**
     * The screens and AnnounceService read and write these same default preferences, which is why
     * the assertions read raw keys from them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Reports the engine ready (Robolectric's engine never does) and returns what it spoke. */
    public static List<String> spoken(TtsHelper helper) {
        shadowOf(helper.engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        List<String> texts = new ArrayList<>();
        for (String text : shadowOf(helper.engine).getSpokenTextList()) {
            // Empty strings are dropped so a test compares only real utterances; for example a
            // spoken list of "", "Hello" becomes just "Hello".
            if (!text.isEmpty()) texts.add(text);
        }
        return texts;
    }

    /**
     * Runs posted main-looper work, such as dialog layout, before the tests look for views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent off Robolectric's queue, so each call returns the start that followed the
     * previous call, not the latest one.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void chooseRepeat(int count) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's RecyclerView has no view holders until the looper runs its layout; without
        // this step the lookup below returns null.
        idle();
        RecyclerView list = dialog.findViewById(R.id.rcy_repeat);
        // The adapter position is used as the repeat count, which the tests confirm by reading
        // "Repeat 3 times" after choosing position 3.
        list.findViewHolderForAdapterPosition(count).itemView.findViewById(R.id.lout_repeat).performClick();
        dialog.findViewById(R.id.btn_save).performClick();
    }

    private static void enterText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_txt)).setText(text);
        // The same dialog refuses empty input by showing an error and staying open, as
        // emptyTextIsRefusedAndNotSaved checks.
        dialog.findViewById(R.id.btn_save_txt).performClick();
    }

    @Test
    public void settingsMenuOpensAnnouncerAndFlashScreens() {
        // setup() takes the activity through create, start, resume and visible, so click listeners
        // are in place before performClick.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_call_announcer).performClick();
        assertEquals(CallerNameAnnouncerActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.layout_flash_alert).performClick();
        assertEquals(FlashActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void announcerMenuOpensTheThreeSettingScreens() {
        // Granted first because without READ_PHONE_STATE the call settings icon requests the
        // permission instead of opening the screen, as the next test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CallerNameAnnouncerActivity activity = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        activity.findViewById(R.id.iv_call_setting).performClick();
        assertEquals(CallSettingActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.iv_sms_setting).performClick();
        assertEquals(SMSSettingActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.iv_audio_setting).performClick();
        assertEquals(AudioSettingActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void callSettingsWithoutPhoneStateAsksForItAndStays() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        CallerNameAnnouncerActivity activity = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        activity.findViewById(R.id.iv_call_setting).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action;
        // taking it off the queue leaves the next check to prove that no settings screen followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callSettingsPersistChoicesAndPreviewSpeaksThem() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        activity.findViewById(R.id.chk_anc).performClick();
        activity.findViewById(R.id.tv_rpt_time).performClick();
        chooseRepeat(3);
        activity.findViewById(R.id.tv_before_call).performClick();
        enterText("Incoming from");
        activity.findViewById(R.id.frame_call_text_after).performClick();
        enterText("please answer");

        // Each getter's default differs from the expected value, so every assertion fails if its
        // key was never written.
        assertTrue(prefs.getBoolean("caller_name_announce", false));
        assertEquals(3, prefs.getInt("last_repeat", 0));
        assertEquals("Incoming from", prefs.getString("text_caller_before", ""));
        assertEquals("please answer", prefs.getString("text_caller_after", ""));
        assertEquals("Repeat 3 times", ((TextView) activity.findViewById(R.id.tv_rpt_time)).getText().toString());

        activity.findViewById(R.id.frame_call_preview).performClick();
        // The preview joins the saved before-text, the fixed words "your friend" and the
        // after-text with single spaces: "Incoming from" + "your friend" + "please answer".
        assertEquals(List.of("Incoming from your friend please answer"), spoken(activity.ttsHelper));
    }

    @Test
    public void leavingCallSettingsStopsThePreviewAndClosingReleasesTheEngine() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<CallSettingActivity> screen = Robolectric.buildActivity(CallSettingActivity.class).setup();
        CallSettingActivity activity = screen.get();
        activity.findViewById(R.id.frame_call_preview).performClick();
        activity.findViewById(R.id.ibtn_back).performClick();
        // Stop is checked after the pause and shutdown only after destroy, pinning which lifecycle
        // step releases what.
        screen.pause();
        assertTrue(shadowOf(activity.ttsHelper.engine).isStopped());
        screen.stop().destroy();
        assertTrue(shadowOf(activity.ttsHelper.engine).isShutdown());
    }

    @Test
    public void emptyTextIsRefusedAndNotSaved() {
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        activity.findViewById(R.id.frame_call_text_before).performClick();
        enterText("");
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.edt_txt);
        // The expected error comes from R.string.error_text, so the check follows the resource
        // rather than a literal.
        assertEquals(app.getString(R.string.error_text), input.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty saved value equals the default here, so this check alone would pass if nothing
        // was written; the still-showing dialog above is what proves the save was refused.
        assertEquals("", prefs.getString("text_caller_before", ""));
    }

    @Test
    public void smsSettingsPersistChoicesAndPreviewReadsContent() {
        SMSSettingActivity activity = Robolectric.buildActivity(SMSSettingActivity.class).setup().get();
        activity.findViewById(R.id.chk_anc_sms).performClick();
        activity.findViewById(R.id.chk_anc_sms_content).performClick();
        activity.findViewById(R.id.frame_sms_repeat).performClick();
        chooseRepeat(2);
        activity.findViewById(R.id.frame_sms_text_before).performClick();
        enterText("Text from");

        assertTrue(prefs.getBoolean("sms_announce", false));
        assertTrue(prefs.getBoolean("sms_content_announce", false));
        assertEquals(2, prefs.getInt("last_repeat_sms", 0));
        assertEquals("Text from", prefs.getString("text_sms_before", ""));
        assertEquals("Repeat 2 times", ((TextView) activity.findViewById(R.id.tv_rpt_time_sms)).getText().toString());

        activity.findViewById(R.id.frame_sms_preview).performClick();
        // With both announce boxes ticked, the preview adds the message part: the before-text,
        // "your friend", "and the message is", the sample "hello friend" and "Thank you".
        assertEquals(List.of("Text from your friend and the message is hello friend Thank you"), spoken(activity.ttsHelper));
    }

    @Test
    public void audioSettingsAreSavedAndUsedByTheNextAnnouncement() {
        AudioSettingActivity activity = Robolectric.buildActivity(AudioSettingActivity.class).setup().get();
        ((DiscreteSeekBar) activity.findViewById(R.id.seek_speaker_volume)).setProgress(60);
        ((DiscreteSeekBar) activity.findViewById(R.id.seek_pitch_sound)).setProgress(34);
        activity.findViewById(R.id.switch_control).performClick();
        ((DiscreteSeekBar) activity.findViewById(R.id.seek_speed_control)).setProgress(60);
        // The test phrase is spoken by the screen's own helper before anything is saved.
        activity.findViewById(R.id.tv_voice_test).performClick();
        assertEquals(List.of(app.getString(R.string.test_audio_text)), spoken(activity.ttsHelper));
        activity.findViewById(R.id.iv_save).performClick();

        // The screen stores converted values, not raw progress: volume progress 60 is saved as 12,
        // pitch progress 34 as 2.0 and speed progress 60 as 1.5.
        assertEquals(12, prefs.getInt("speaker_volume", 0));
        assertEquals(2.0f, prefs.getFloat("pitch_sound", 0), 0.001f);
        assertEquals(1.5f, prefs.getFloat("speed_control", 0), 0.001f);

        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        // Volume is zeroed first so the final assertion can only pass if the service set it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        Intent announce = new Intent(app, AnnounceService.class).putExtra("speech", "Hello").putExtra("repeat", 1);
        // create then startCommand runs the service once with the announce intent, speaking
        // "Hello" one time.
        AnnounceService service = Robolectric.buildService(AnnounceService.class, announce).create().startCommand(0, 1).get();
        assertEquals(List.of("Hello"), spoken(service.tts));
        // Pitch and rate are read from the engine's private parameter bundle, where they appear
        // scaled by 100: 2.0 becomes 200 and 1.5 becomes 150.
        Bundle engineParams = ReflectionHelpers.getField(service.tts.engine, "mParams");
        assertEquals(200, engineParams.getInt("pitch"));
        assertEquals(150, engineParams.getInt("rate"));
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The saved volume is on a 0 to 20 scale mapped onto the stream's range; if the maximum
        // were 15, 12 * 15 / 20 = 9.
        assertEquals(Math.round(12 * max / 20f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
