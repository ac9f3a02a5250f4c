package com.facebook.ads;

import com.facebook.ads.b.z.da;

/**
 * da callbacks for a MediaView.
 */
public class y implements da {
    public final MediaView a;

    public y(MediaView mediaView) {
        this.a = mediaView;
    }

    /**
     * Each of these methods throws a NullPointerException whenever it is called.
     */
    public void a() {
        MediaView mediaView = this.a;
        throw null;
    }

    public void b() {
        MediaView mediaView = this.a;
        throw null;
    }

    public void c() {
        MediaView mediaView = this.a;
        throw null;
    }
}
