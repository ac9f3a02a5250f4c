/*
 * Forwards play and pause changes to the playback host's ad, with true as the second argument.
 */
package com.facebook.ads;

public class v implements com.facebook.ads.b.z.b.h {
    public final L a;

    public v(MediaView mediaView, L playbackHost) {
        this.a = playbackHost;
    }

    @Override
    public void a(boolean isPlaying) {
        this.a.a.a(isPlaying, true);
    }
}
