/*
 * Handles the buttons of an exit prompt on the flash settings screen. Positive stops the flash and
 * saves, negative stops it without saving, and both then finish the activity with a slide
 * transition.
 */
package app.dialer.listeners;

import android.content.DialogInterface;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;
import lanrotra.voicecalldailernew.R;

public class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    public final FlashSettingsActivity activity;


    public ExitDialogClickListener(FlashSettingsActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
            {
                // The flash is stopped before saving, so both buttons leave it off.
                FlashSettingsActivity.stopFlashFor(activity);

                FlashSettingsActivity.saveSettings(activity);
            }

            break;

            case DialogInterface.BUTTON_NEGATIVE:
            {
                FlashSettingsActivity.stopFlashFor(activity);
            }

            break;

            // Any other button returns early, which leaves the activity open and the flash
            // untouched.
            default:
                return;
        }

        activity.finish();

        // Must follow finish so that the left_in and right_out animations apply to this exit.
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
