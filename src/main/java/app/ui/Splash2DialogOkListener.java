/*
 * Dialog button handler in which only the positive button acts, calling
 * Splash_Activity_2.checkStoragePermissions. Any other button value falls through the switch and
 * does nothing here.
 */
package app.ui;

import android.content.DialogInterface;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity_2;

public class Splash2DialogOkListener implements DialogInterface.OnClickListener {

    public final Splash_Activity_2 activity;

    public Splash2DialogOkListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Splash_Activity_2.checkStoragePermissions(this.activity);
                break;
        }
    }

}
