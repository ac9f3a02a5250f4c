/*
 * Click handler that dismisses the exit dialog and starts Splash_Activity1. The BackActivity is
 * not finished, so it stays on the back stack under the new screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class BackToSplashClickListener implements View.OnClickListener {

    public final BackActivity activity;

    public BackToSplashClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BackActivity.getExitDialog(this.activity).dismiss();
        BackActivity backActivity = this.activity;
        backActivity.startActivity(new Intent(this.activity, Splash_Activity1.class));
    }

}
