package app.splash.exit.listeners;

import android.content.DialogInterface;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

/**
 * Only the positive button asks for the permissions again; any other button does nothing.
 */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final Splash_Activity1 activity;

    public PermissionDialogClickListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The boolean result is not used here, so this never opens the second splash itself.
            Splash_Activity1.checkPermissions(this.activity);
        }
    }
}
