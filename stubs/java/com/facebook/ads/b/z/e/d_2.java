// Stand-in for the Facebook Audience Network SDK (icon size), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.z.e;

public class d_2 {
    public static final int a = 64;
}
