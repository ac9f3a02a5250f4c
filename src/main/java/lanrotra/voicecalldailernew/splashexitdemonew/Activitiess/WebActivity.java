/*
 * Shows the page at Constants.privacyPolicyUrl in a full-screen, portrait WebView with JavaScript
 * enabled, using PolicyWebViewClient for the page's events.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.PolicyWebViewClient;
import app.splash.exit.utils.Constants;

import lanrotra.voicecalldailernew.R;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Closes the screen on every back press and never steps back through the WebView's page
        // history.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before loadUrl so it is already in place for the first page load.
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl(Constants.privacyPolicyUrl);

    }
}
