package app.splash.exit.listeners;

import app.dialer.promo.util.NetworkClient;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity1;

/**
 * Caches the fetched list under "splash1_json" with its time and shows it; on error the cache
 * stays as it was.
 */
public class FetchAppsResponseHandler implements NetworkClient.ResponseCallback {

    public final FetchAppsRunnable task;

    public FetchAppsResponseHandler(FetchAppsRunnable task) {
        this.task = task;
    }

    @Override
    public void onResponse(int status, String response) {
        // NetworkClient calls this on the main thread, so the activity may be touched here. The
        // JSON and its time are stored before runSplashTimeCheck runs.
        Splash_Activity1.setAlreadyFetched(this.task.activity, true);
        this.task.activity.preferences.setString("splash1_json", response);
        this.task.activity.saveSplashTime();
        Splash_Activity1.runSplashTimeCheck(this.task.activity);
    }

    @Override
    public void onError(int status, String error) {
    }
}
