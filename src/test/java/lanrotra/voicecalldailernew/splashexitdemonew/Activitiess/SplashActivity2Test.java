/*
 * Robolectric tests for Splash_Activity_2: the start, rate, share and more buttons, the share
 * fallback when the banner image cannot be written, the ad area on and off line, and back. Back
 * depends on the static Splash_Activity1.appsLoaded, which setUp clears so that each test chooses
 * it.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;

import app.splash.exit.utils.Constants;
import lanrotra.voicecalldailernew.Act.Second_Activity;
import lanrotra.voicecalldailernew.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity2Test {

    @Before
    public void setUp() {
        Splash_Activity1.appsLoaded = false;
    }

    @Test
    public void startRateShareAndMoreFireTheirIntents() {
        Splash_Activity_2 activity = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Each click queues one started intent, and getNextStartedActivity takes them in click
        // order, so each read must follow its own click.
        activity.findViewById(R.id.iv_start).performClick();
        assertEquals(Second_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llrate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(Constants.appLink), rate.getData());
        activity.findViewById(R.id.llshare).performClick();
        // Share goes through a chooser, and the ACTION_SEND intent sits inside its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // A stream extra means the banner image was stored and attached.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.llmore).performClick();
        assertEquals(Uri.parse(Constants.moreAppsLink), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheTextWhenTheBannerCannotBeStored() {
        Splash_Activity_2 activity = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        // The test relies on the first image inserted getting id 1 under this URI. The stream
        // accepts every byte but fails on close, so storing the banner fails.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("storage full");
            }
        });
        activity.findViewById(R.id.llshare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // After that failure, share is expected to fall back to a text message carrying the app
        // link and no image.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.appLink));
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void bannerLayoutShowsWhenTheNativeAdFailsOnlineAndAtOnceOffline() {
        Splash_Activity_2 online = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        // While online, the native ad container shows first.
        assertEquals(View.VISIBLE, online.nativeAdContainer.getVisibility());
        // Idling runs the ad loader's failure callback, posted to the main looper. Only after that
        // is the banner layout expected to show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, online.bannerLayout.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity counts as offline. The banner is expected at once,
        // without idling, and the native container is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_Activity_2 offline = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        assertEquals(View.VISIBLE, offline.bannerLayout.getVisibility());
        assertEquals(View.GONE, offline.nativeAdContainer.getVisibility());
    }

    @Test
    public void backOpensTheExitScreenOnlyOnceAppsAreLoaded() {
        Splash_Activity_2 activity = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        activity.onBackPressed();
        // With appsLoaded false, back starts nothing and just finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // A fresh activity is built after the flag is set, and its back press then opens
        // BackActivity before finishing.
        Splash_Activity1.appsLoaded = true;
        activity = Robolectric.buildActivity(Splash_Activity_2.class).setup().get();
        activity.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
