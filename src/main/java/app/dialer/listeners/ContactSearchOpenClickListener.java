/*
 * Click handler on Second_Activity that opens ActivityContactSearch and then shows the
 * interstitial ad through the activity's static helper.
 */
package app.dialer.listeners;

import android.content.Intent;
import android.view.View;

import lanrotra.voicecalldailernew.Act.ActivityContactSearch;
import lanrotra.voicecalldailernew.Act.Second_Activity;

public class ContactSearchOpenClickListener implements View.OnClickListener
{
    public final Second_Activity activity;


    public ContactSearchOpenClickListener(Second_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, ActivityContactSearch.class));

        // The ad is requested after startActivity has already been called for the new screen.
        Second_Activity.showInterstitialAd(activity);
    }
}
