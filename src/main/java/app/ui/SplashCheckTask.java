/*
 * Runnable that calls Splash_Activity.navigateToNextScreen only while interstitialRequested is
 * still true, so it does nothing once that flag has been cleared.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity;

public class SplashCheckTask implements Runnable {

    public final Splash_Activity activity;

    public SplashCheckTask(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.interstitialRequested) {
            Splash_Activity.navigateToNextScreen(this.activity);
        }
    }

}
