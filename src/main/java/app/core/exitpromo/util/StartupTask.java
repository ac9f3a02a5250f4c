package app.core.exitpromo.util;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.dialer.promo.util.NetworkClient;

/**
 * Reports the app's first online launch (an install) to the promo server: POST install with the
 * app's name and package.
 */
public class StartupTask implements NetworkClient.ResponseCallback {

    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    public void execute(String appName) throws UnsupportedEncodingException {
        // Both values are URL-encoded for the form body, so a space becomes '+'.
        String params = "app_name=" + URLEncoder.encode(appName, "UTF-8") + "&package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
        // true selects POST. The callback then runs on the main thread.
        NetworkClient.request(params, "install", true, this);
    }

    @Override
    public void onResponse(int status, String body) {
        Log.d("StartupTask", "install reported: " + body);
    }

    @Override
    public void onError(int status, String error) {
        Log.d("StartupTask", "install not reported: " + status + " " + error);
    }
}
