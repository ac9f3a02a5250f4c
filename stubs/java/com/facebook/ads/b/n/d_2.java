// Stand-in for the Facebook Audience Network SDK (ad definition), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.n;

public class d_2 {
    public int k;
}
