/*
 * Click handler on Second_Activity that opens SettingActivity and then calls the activity's static
 * showFacebookAd helper.
 */
package app.dialer.listeners;

import android.content.Intent;
import android.view.View;

import lanrotra.voicecalldailernew.Act.Second_Activity;
import lanrotra.voicecalldailernew.Act.SettingActivity;

public class SettingsOpenClickListener implements View.OnClickListener
{
    public final Second_Activity activity;


    public SettingsOpenClickListener(Second_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, SettingActivity.class));

        // The ad call follows startActivity, so the settings screen has already been requested
        // when it runs.
        Second_Activity.showFacebookAd(activity);
    }
}
