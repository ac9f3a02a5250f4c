package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

/**
 * The activity is ignored and the error callback does nothing.
 */
public class BackBannerAdListener extends c.c.b.b.a.b_2 {

    public BackBannerAdListener(BackActivity activity) {
    }

    @Override
    public void a(int errorCode) {
    }

}
