/*
 * All six overrides of interface u have empty bodies, and the Splash_Activity1 passed in is not
 * kept, so no event reaching this listener has any effect.
 */
package app.ui;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

public class Splash1InterstitialAdListener implements com.facebook.ads.u {

    public Splash1InterstitialAdListener(Splash_Activity1 activity) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i adError) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

}
