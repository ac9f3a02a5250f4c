/*
 * On each touch, passes the activity and the touched view to ViewUtils.hideKeyboard. It returns
 * false, leaving the event unconsumed so the view's click handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.dialer.promo.util.ViewUtils;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackYesTouchListener implements View.OnTouchListener {

    public final BackActivity activity;

    public BackYesTouchListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(this.activity, v);
        return false;
    }

}
