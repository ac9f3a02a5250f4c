/*
 * Click handler that closes its Second_Activity by calling finish, whichever view was clicked.
 */
package app.dialer.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.Act.Second_Activity;

public class FinishActivityClickListener implements View.OnClickListener
{
    public final Second_Activity activity;


    public FinishActivityClickListener(Second_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
