/*
 * Click handler that starts WebActivity from Splash_Activity1 with an explicit intent. The splash
 * screen is not finished, so pressing back from the web page returns to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.WebActivity;

public class Splash1WebOpenListener implements View.OnClickListener {

    public final Splash_Activity1 activity;

    public Splash1WebOpenListener(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, WebActivity.class));
    }

}
