// Stand-in for the Facebook Audience Network SDK (playable ad data), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

public class r {
    public PlayableInfo f = new PlayableInfo();

    public static r a(m bundle) {
        return new r();
    }

    public static class PlayableInfo {
        public q i;
    }
}
