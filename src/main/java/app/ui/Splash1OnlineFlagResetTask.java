/*
 * Runnable that resets Splash_Activity1's backPressedOnce to false, so any later check of that
 * flag starts over from cleared.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class Splash1OnlineFlagResetTask implements Runnable {

    public final Splash_Activity1 activity;

    public Splash1OnlineFlagResetTask(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }

}
