/*
 * Fills the ad placeholder of the BackActivity exit dialog: a inflates the ad_app_install layout,
 * passes it with the received object to BackActivity.callPopulateAppInstallAd, then puts it where
 * the placeholder's old content was.
 */
package app.ui;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.BackActivity;

public class BackAppInstallAdListener implements c.c.b.b.a.b.f_2.a_2 {

    public final BackActivity activity;

    public BackAppInstallAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.b.a.b.f_2 ad) {
        FrameLayout frameLayout = BackActivity.getExitDialog(this.activity).findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        BackActivity.callPopulateAppInstallAd(this.activity, ad, adView);
        // Emptied first so the placeholder never holds two ad views when a runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
