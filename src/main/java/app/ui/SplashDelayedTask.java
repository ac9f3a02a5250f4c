/*
 * Posted 3000 ms after SplashAdListener's a(int). It reaches the activity through the listener and
 * navigates on only if interstitialRequested is still set at that moment.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity;

public class SplashDelayedTask implements Runnable {

    public final SplashAdListener listener;

    public SplashDelayedTask(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.activity.interstitialRequested) {
            Splash_Activity.navigateToNextScreen(this.listener.activity);
        }
    }

}
