/*
 * Screen whose onCreate locks portrait, creates interstitialAd from the interstitial_full_screen
 * string, registers an AdCallbackAdapter on it and starts a load. It then gives the back image,
 * dialpad, contact search and setting views click listeners, each built with this activity.
 * onResume builds a new facebookInterstitialAd on every call, replacing the previous one,
 * registers an EmptyAdListener and calls b() on it.
 */
package lanrotra.voicecalldailernew.Act;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.d_2;
import c.c.b.b.a.i;

import com.facebook.ads.r;

import app.dialer.listeners.AdCallbackAdapter;
import app.dialer.listeners.ContactSearchOpenClickListener;
import app.dialer.listeners.DialpadOpenClickListener;
import app.dialer.listeners.EmptyAdListener;
import app.dialer.listeners.FinishActivityClickListener;
import app.dialer.listeners.SettingsOpenClickListener;

import lanrotra.voicecalldailernew.R;

public class Second_Activity extends AppCompatActivity {

    public i interstitialAd = null;

    public r facebookInterstitialAd = null;
    public ImageView backImage = null;
    public Button settingButton = null;
    public ImageView dialpadLayout = null;
    public ImageView contactSearchLayout = null;


    /**
     * Calls c() only when the field is set and a() returns true; before the first onResume the
     * field is null and nothing happens.
     */
    public static void showFacebookAd(Second_Activity activity) {
        if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.a()) {
            activity.facebookInterstitialAd.c();
        }
    }

    /**
     * Same guard as showFacebookAd, but c() is called on the object held in interstitialAd's a
     * field.
     */
    public static void showInterstitialAd(Second_Activity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.a.c();
        }
    }

    /**
     * Dereferences interstitialAd without a null check, so it may run only after onCreate has
     * assigned it; the argument is built fresh from a new d_2.a_2 on each call.
     */
    public static void loadInterstitialAd(Second_Activity activity) {
        activity.interstitialAd.a.a(new d_2.a_2().a().a);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The resource string and the AdCallbackAdapter are handed over before loadInterstitialAd
        // starts the load.
        interstitialAd = new i(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(new AdCallbackAdapter(this));
        loadInterstitialAd(this);

        backImage = findViewById(R.id.ivBack);
        backImage.setOnClickListener(new FinishActivityClickListener(this));

        dialpadLayout = findViewById(R.id.dialpad_layout);
        dialpadLayout.setOnClickListener(new DialpadOpenClickListener(this));

        contactSearchLayout = findViewById(R.id.cont_ser_layout);
        contactSearchLayout.setOnClickListener(new ContactSearchOpenClickListener(this));

        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(new SettingsOpenClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        facebookInterstitialAd = new r(this, getResources().getString(R.string.fb_interstitial));
        facebookInterstitialAd.a(new EmptyAdListener(this));
        facebookInterstitialAd.b();

    }

}
