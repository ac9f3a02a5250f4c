// Stand-in for the Facebook Audience Network SDK (native media holder), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public class L {
    public com.facebook.ads.b.w.n a;
}
