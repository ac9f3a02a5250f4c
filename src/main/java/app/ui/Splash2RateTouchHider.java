/*
 * Calls ViewUtils.hideKeyboard with the activity and the touched view on each touch. It returns
 * false so the touch is not consumed and the view's click handling still fires.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.dialer.promo.util.ViewUtils;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity_2;

public class Splash2RateTouchHider implements View.OnTouchListener {

    public final Splash_Activity_2 activity;

    public Splash2RateTouchHider(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(this.activity, v);
        return false;
    }

}
