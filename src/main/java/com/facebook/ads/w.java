/*
 * Keeps the native ad. The MediaView argument is not kept.
 */
package com.facebook.ads;

public class w implements com.facebook.ads.b.b.a.c_2.a_2 {
    public final I a;

    public w(MediaView mediaView, I nativeAd) {
        this.a = nativeAd;
    }
}
