/*
 * Keeps the Splash_Activity_2 so its a() override can pass it to
 * Splash_Activity_2.loadInterstitialAd. The e() and d() overrides are empty.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity_2;

public class Splash2AdListener extends c.c.b.b.a.b_2 {

    public final Splash_Activity_2 activity;

    public Splash2AdListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        Splash_Activity_2.loadInterstitialAd(activity);
    }

    @Override
    public void d() {
    }

}
