/*
 * Forwards the a() callback of its b_2 superclass to Second_Activity.loadInterstitialAd for the
 * held activity, and overrides d() and e() with empty bodies.
 */
package app.dialer.listeners;

import lanrotra.voicecalldailernew.Act.Second_Activity;

public class AdCallbackAdapter extends c.c.b.b.a.b_2
{
    public final Second_Activity activity;


    public AdCallbackAdapter(Second_Activity activity)
    {
        this.activity = activity;
    }


    @Override
    public void a()
    {
        Second_Activity.loadInterstitialAd(activity);
    }

    @Override
    public void d()
    {
    }

    @Override
    public void e()
    {
    }
}
