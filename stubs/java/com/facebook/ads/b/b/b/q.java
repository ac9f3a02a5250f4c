// Stand-in for the Facebook Audience Network SDK (playable settings), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

public class q {
    public com.facebook.ads.b.z.b.i k;
}
