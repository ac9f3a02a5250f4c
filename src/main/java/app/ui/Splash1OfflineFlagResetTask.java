/*
 * Runnable that sets the activity's backPressedOnce flag back to false, so the next reader sees it
 * cleared until it is set again.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class Splash1OfflineFlagResetTask implements Runnable {

    public final Splash_Activity1 activity;

    public Splash1OfflineFlagResetTask(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }

}
