package com.facebook.ads;

/**
 * Play-state listener that forwards to the native ad's implementation.
 */
public class x implements com.facebook.ads.b.z.b.h {
    public final I a;

    public x(MediaView mediaView, I nativeAd) {
        this.a = nativeAd;
    }

    @Override
    public void a(boolean isPlaying) {
        // Passes true as the second argument, the same as v.
        this.a.a.a(isPlaying, true);
    }
}
