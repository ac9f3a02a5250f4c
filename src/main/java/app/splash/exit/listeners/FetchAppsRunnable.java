package app.splash.exit.listeners;

import app.dialer.promo.util.NetworkClient;
import app.dialer.promo.util.ViewUtils;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

/**
 * Requests the splash app list for ViewUtils.appId. FetchAppsResponseHandler receives this task to
 * reach the activity.
 */
public class FetchAppsRunnable implements Runnable {

    public final Splash_Activity1 activity;

    public FetchAppsRunnable(Splash_Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A GET with empty params sends no query string. The path is splash_35/ followed by the
        // app id.
        NetworkClient.request("", "splash_35/" + ViewUtils.appId, false, new FetchAppsResponseHandler(this));
    }
}
