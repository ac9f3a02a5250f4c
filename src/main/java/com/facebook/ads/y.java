/*
 * Holds a MediaView. Calling any of its three callbacks throws, because throw null raises a
 * NullPointerException.
 */
package com.facebook.ads;

import com.facebook.ads.b.z.da;

public class y implements da {
    public final MediaView a;

    public y(MediaView mediaView) {
        this.a = mediaView;
    }

    public void a() {
        throw null;
    }

    public void b() {
        throw null;
    }

    public void c() {
        throw null;
    }
}
