/*
 * Moves Splash_Activity on from its ad callbacks. a() finishes the activity. a(int) waits 3000 ms
 * and then runs SplashDelayedTask. d() starts the next activity when interstitialAd.a() is true
 * and a request is pending.
 */
package app.ui;

import android.os.Handler;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity;

public class SplashAdListener extends c.c.b.b.a.b_2 {

    public final Splash_Activity activity;

    public SplashAdListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        this.activity.finish();
    }

    @Override
    public void a(int errorCode) {
        new Handler().postDelayed(new SplashDelayedTask(this), 3000L);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        if (this.activity.interstitialAd.a() && this.activity.interstitialRequested) {
            Splash_Activity.startNextActivity(this.activity);
            // Cleared so that a later d() cannot start the next activity a second time.
            this.activity.interstitialRequested = false;
            this.activity.interstitialAd.a.c();
        }
    }

}
