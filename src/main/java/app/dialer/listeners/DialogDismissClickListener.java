/*
 * Click handler that closes the dialog it was built with. It calls dismiss on that dialog on every
 * click of the view it is attached to.
 */
package app.dialer.listeners;

import android.app.Dialog;
import android.view.View;

import lanrotra.voicecalldailernew.Act.FlashActivity;

public class DialogDismissClickListener implements View.OnClickListener
{
    public final Dialog dialog;


    public DialogDismissClickListener(FlashActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
