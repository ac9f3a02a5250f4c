package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

/**
 * The activity is ignored and the overridden callback does nothing.
 */
public class BackInterstitialAdCallback extends c.c.b.b.a.j.a_2 {

    public BackInterstitialAdCallback(BackActivity activity) {
    }

    @Override
    public void a() {
    }

}
