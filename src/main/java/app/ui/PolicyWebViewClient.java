/*
 * WebViewClient for WebActivity. A page-load error shows its description in a short toast. Links
 * that are not http or https are handed to other apps rather than loaded in the WebView.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.WebActivity;

public class PolicyWebViewClient extends WebViewClient {

    public final WebActivity activity;

    public PolicyWebViewClient(WebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the URL as handled here, so the WebView never loads it, even when
        // no app could open it. Example: a mailto: link goes out as ACTION_VIEW. http and https
        // return false and load in place.
        if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // No app handles the link: the page stays as it is.
            }
            return true;
        }
        return false;
    }
}
