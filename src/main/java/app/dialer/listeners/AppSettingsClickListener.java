/*
 * Dialog button handler that opens the system's application-details settings page for this app.
 * The which argument is not read, so every button that uses this listener does the same thing.
 */
package app.dialer.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class AppSettingsClickListener implements DialogInterface.OnClickListener
{
    public final FlashSettingsActivity activity;


    public AppSettingsClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The "package" URI built from the activity's own package name selects this app's details
        // page.
        Intent intent = new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.getPackageName(), null)
        );

        // NEW_TASK lets the settings screen start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }
}
