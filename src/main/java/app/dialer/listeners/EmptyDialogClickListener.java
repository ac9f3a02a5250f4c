/*
 * Dialog button handler whose onClick has an empty body, so the button runs no app code of its
 * own.
 */
package app.dialer.listeners;

import android.content.DialogInterface;

import lanrotra.voicecalldailernew.Act.FlashSettingsActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
    public EmptyDialogClickListener(FlashSettingsActivity activity)
    {
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
