// Stand-in for the Google Mobile Ads SDK (NativeAdView): a plain view the layouts inflate.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline;
    private View body;
    private View callToAction;
    private View image;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the Google Mobile Ads SDK binds the ad to this view to track clicks and
     * impressions.
     */
    public void setNativeAd(c.c.b.b.a.b.b_2 ad) {
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setImageView(View view) {
        image = view;
    }

    public View getImageView() {
        return image;
    }
}
