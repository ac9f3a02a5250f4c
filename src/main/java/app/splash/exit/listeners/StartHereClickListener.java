package app.splash.exit.listeners;

import android.view.View;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

/**
 * Opens the second splash once all permissions are held; otherwise checkPermissions asks for them.
 */
public class StartHereClickListener implements View.OnClickListener {

    public final Splash_Activity1 activity;

    public StartHereClickListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkPermissions both tests and asks. On false the screen stays until the user taps
        // again.
        if (Splash_Activity1.checkPermissions(this.activity)) {
            Splash_Activity1.startSecondSplash(this.activity);
        }
    }
}
