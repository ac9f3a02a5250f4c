/*
 * Click handler on Second_Activity that opens ActivityDialpad and then calls the activity's static
 * showFacebookAd helper.
 */
package app.dialer.listeners;

import android.content.Intent;
import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityDialpad;
import lanrotra.voicecalldailernew.Act.Second_Activity;

public class DialpadOpenClickListener implements View.OnClickListener
{
    public final Second_Activity activity;


    public DialpadOpenClickListener(Second_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, ActivityDialpad.class));

        // The ad call follows startActivity, so the dialpad screen has already been requested when
        // it runs.
        Second_Activity.showFacebookAd(activity);
    }
}
