/*
 * Supplies first-run settings and a shared alert helper. initDefaults and resetDefaults write
 * default values into the Prefs store only for keys that are absent, so anything already saved is
 * kept. The static callRepeat and smsRepeat fields hold the repeat choice that RepeatClickListener
 * sets and RepeatDialog saves and displays, where 0 means continuous.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import lanrotra.voicecalldailernew.R;

/**
 * Use to init application defaults
 *
 */

public class AppDefaults {

    public static boolean isActive = false;
    public static boolean isPaused = false;

    /**
     * Each value equals the index of the row picked in the repeat dialog: 0 is the continuous
     * option and 1 to 10 are counts. Calls start at 0 (continuous) and SMS at 1. For example,
     * tapping the row labelled 3 sets the value to 3.
     */
    public static int callRepeat = 0;
    public static int smsRepeat = 1;

    static {
        String rootFolder = Environment.getExternalStorageDirectory().getPath() + File.separator + "Pregnancy Test";
        String[] googleApiKeys = {
                "YOUR_API_KEY_1",
                "YOUR_API_KEY_2",
                "YOUR_API_KEY_3"};
    }

    /**
     * Shows a modal dialog styled with AppCompatAlertDialogStyle. The OK button has no listener,
     * so pressing it just closes the dialog.
     */
    public static void showAlert(Activity activity, String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",null);
        builder.show();
    }
    
    public static void initDefaults(Context context)
    {


        if( !Prefs.contains2(context, Prefs.isCallServiceStart) )
            Prefs.putBoolean2(context,Prefs.isCallServiceStart, true);
        if( !Prefs.contains2(context, Prefs.isMsgServiceStart) )
            Prefs.putBoolean2(context,Prefs.isMsgServiceStart, false);

        // The three ringer-mode flags are treated as a group. If any one is missing, all three are
        // rewritten to true, which also overwrites any of them that were stored. For example,
        // normal stored as false with vibrate missing leaves all three true.
        if( !Prefs.contains2(context, Prefs.isInNormalMode) || !Prefs.contains2(context, Prefs.isInVibrateMode) || !Prefs.contains2(context, Prefs.isInSilentMode))
        {
            Prefs.putBoolean2(context, Prefs.isInNormalMode, true);
            Prefs.putBoolean2(context, Prefs.isInVibrateMode, true);
            Prefs.putBoolean2(context, Prefs.isInSilentMode, true);
        }

        if( !Prefs.contains2(context, Prefs.isOnlyWhenLocked) )
            Prefs.putBoolean2(context, Prefs.isOnlyWhenLocked, false);

        if( !Prefs.contains2(context, Prefs.flashCount) )
            Prefs.putInt2(context, Prefs.flashCount, 3);

        if( !Prefs.contains2(context, Prefs.batteryPercent) )
            Prefs.putInt2(context, Prefs.batteryPercent, 10);

        // Same grouping as the mode flags: if either delay is missing, both are reset to 100.
        if( !Prefs.contains2(context, Prefs.flashOnDelay) || !Prefs.contains2(context, Prefs.flashOffDelay) )
        {
            Prefs.putInt2(context, Prefs.flashOnDelay, 100);
            Prefs.putInt2(context, Prefs.flashOffDelay, 100);
        }
        if( !Prefs.contains2(context,Prefs.isDndMode))
        {
            Prefs.putBoolean2(context, Prefs.isDndMode, false);
        }
    }


    /**
     * Writes the same defaults as initDefaults under the same rule, filling only absent keys, so
     * values that are already stored are not reset.
     */
    public static void resetDefaults(Context context)
    {
        if( !Prefs.contains2(context, Prefs.isCallServiceStart) )
            Prefs.putBoolean2(context,Prefs.isCallServiceStart, true);
        if( !Prefs.contains2(context, Prefs.isMsgServiceStart) )
            Prefs.putBoolean2(context,Prefs.isMsgServiceStart, false);

        if( !Prefs.contains2(context, Prefs.isInNormalMode) || !Prefs.contains2(context, Prefs.isInVibrateMode) || !Prefs.contains2(context, Prefs.isInSilentMode))
        {
            Prefs.putBoolean2(context, Prefs.isInNormalMode, true);
            Prefs.putBoolean2(context, Prefs.isInVibrateMode, true);
            Prefs.putBoolean2(context, Prefs.isInSilentMode, true);
        }

        if( !Prefs.contains2(context, Prefs.isOnlyWhenLocked) )
            Prefs.putBoolean2(context, Prefs.isOnlyWhenLocked, false);

        if( !Prefs.contains2(context, Prefs.flashCount) )
            Prefs.putInt2(context, Prefs.flashCount, 3);

        if( !Prefs.contains2(context, Prefs.batteryPercent) )
            Prefs.putInt2(context, Prefs.batteryPercent, 10);

        if( !Prefs.contains2(context, Prefs.flashOnDelay) || !Prefs.contains2(context, Prefs.flashOffDelay) )
        {
            Prefs.putInt2(context, Prefs.flashOnDelay, 100);
            Prefs.putInt2(context, Prefs.flashOffDelay, 100);
        }
        if( !Prefs.contains2(context,Prefs.isDndMode))
        {
            Prefs.putBoolean2(context, Prefs.isDndMode, false);
        }
    }
}
