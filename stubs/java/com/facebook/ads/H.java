// Stand-in for the Facebook Audience Network SDK (media view base), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.b.z.B$y;

public class H extends FrameLayout {
    public L h;
    public B$y i;

    public H(Context context) {
        super(context);
    }

    public H(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public H(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void a() {
    }

    public void a(boolean enabled) {
    }

    public void h() {
    }

    /**
     * Ignored in this stub, unlike the SDK, which binds the ad.
     */
    public void setNativeAd(I nativeAd) {
    }

    public void setVolume(float volume) {
    }
}
