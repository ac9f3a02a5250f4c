/*
 * Builds the native ad view for Splash_Activity_2 when a(ad) fires. It inflates ad_unit into the
 * activity's native ad container, adds an h view to ad_choices_container, sets each text view, and
 * registers the title and button as clickable. Data is read from Splash_Activity_2.getNativeAd
 * rather than from the callback argument, so that ad must already be set on the activity. On a
 * failure the activity's banner layout is made visible instead. The click, impression and asset
 * callbacks only log.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.N;

import java.util.ArrayList;
import java.util.StringTokenizer;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.splashexitdemonew.Activitiess.Splash_Activity_2;

public class Splash2NativeAdListener implements N {

    public final Splash_Activity_2 activity;

    public Splash2NativeAdListener(Splash_Activity_2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");
        // Inflate Native Ad into Container
        Splash_Activity_2.setNativeAdContainer(activity, (LinearLayout) activity.findViewById(R.id.native_ad_container));
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The container is passed as parent only for layout params with attachToRoot false, so the
        // addView below is the single place the view is attached.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, Splash_Activity_2.getNativeAdContainer(activity), false);
        Splash_Activity_2.getNativeAdContainer(activity).addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so it sits before any views already in ad_choices_container.
        com.facebook.ads.h adChoicesView = new com.facebook.ads.h(activity, Splash_Activity_2.getNativeAd(activity), true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(Splash_Activity_2.getNativeAd(activity).a.a("advertiser_name"));
        // m ends up as the body text. It is null unless adData.b() and k.c() both return true;
        // otherwise it is the body value, shortened if long.
        String m;
        com.facebook.ads.b.w.n adData = Splash_Activity_2.getNativeAd(activity).a;
        com.facebook.ads.b.b.z n;
        if (adData.b() && (n = adData.k).c()) {
            // E is set true after this block, so for the same k the call on F runs at most once,
            // however often a fires. F is cast to g and called with h only when it is not null.
            if (!n.E) {
                com.facebook.ads.b.u.e_2 tracker = n.F;
                if (tracker != null) {
                    ((com.facebook.ads.b.u.g) tracker).a(n.h);
                }
                n.E = true;
            }
            // m may be null here when e has no body entry; setText(null) then leaves the body view
            // empty.
            m = n.e.get("body");
            if (m != null) {
                // Go through the description and clean it up by appending an
                // ellipsis "..." after about 90 characters.
                int maxLength = 90;
                // Spaces are returned as tokens too, so they count toward the running length and
                // the cut falls on a token boundary.
                final StringTokenizer t = new StringTokenizer(m, " ", true);
                // Only bodies over 90 characters are shortened, except that one of 91 to 93
                // characters already ending in ... is left alone. Example: 9-letter words split by
                // single spaces add up to 80 after eight words, 89 after the ninth, and the next
                // space would make 90, which is not under 90. So m becomes its first 89 characters
                // plus ...
                if (m.length() > maxLength && (m.length() > (maxLength + 3) || !m.endsWith("..."))) {
                    // Add up the token lengths while the total stays under maxLength.
                    int len = 0;
                    while (t.hasMoreTokens()) {
                        int next = t.nextToken().length() + len;
                        if (next < maxLength) {
                            len = next;
                        } else {
                            break;
                        }
                    }
                    // If no token fit, cut at maxLength.
                    if (len == 0) {
                        // Example: a body starting with a 120-character word gives len 0, so m is
                        // its first 90 characters plus ...
                        m = m.substring(0, maxLength).concat("...");
                    } else {
                        m = m.substring(0, len).concat("...");
                    }
                }
            }
        } else {
            m = null;
        }
        nativeAdBody.setText(m);
        nativeAdSocialContext.setText(Splash_Activity_2.getNativeAd(activity).a.a("social_context"));
        com.facebook.ads.b.b.z ctaData = Splash_Activity_2.getNativeAd(activity).a.k;
        // The button shows only when k exists, k.c() returns true and k.d is set. INVISIBLE still
        // keeps its space in the layout, so the other views do not shift.
        nativeAdCallToAction.setVisibility(ctaData != null && ctaData.c() && ctaData.d != null ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(Splash_Activity_2.getNativeAd(activity).a.a("call_to_action"));
        sponsoredLabel.setText(Splash_Activity_2.getNativeAd(activity).a.a("sponsored_translation"));
        // Register the Title and Call to Action to the ad
        ArrayList<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // adView, the media view and the icon view are passed as separate arguments next to the
        // two-item clickable list.
        Splash_Activity_2.getNativeAd(activity).a(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i adError) {
        // Nothing is inflated on this path; the banner layout is the only view this listener ever
        // makes visible.
        Splash_Activity_2.getBannerLayout(activity).setVisibility(View.VISIBLE);
        Log.e("TAG", "Native ad failed to load: " + adError.e);
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    public void d(com.facebook.ads.a_2 ad) {
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

}
