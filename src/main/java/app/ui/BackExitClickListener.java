/*
 * Click handler that closes the app from the exit dialog. It sets a cancelled result and dismisses
 * the dialog while its window still exists. It then finishes this activity and every activity
 * below it in the task that shares its affinity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackExitClickListener implements View.OnClickListener {

    public final BackActivity activity;

    public BackExitClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        BackActivity.getExitDialog(this.activity).dismiss();
        this.activity.finish();
        this.activity.finishAffinity();
    }

}
