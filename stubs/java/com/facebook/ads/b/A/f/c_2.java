// Stand-in for the Facebook Audience Network SDK (error subtype codes), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.A.f;

public class c_2 {
    public static final int i = 1;
    public static final int H = 2;
    public static final int U = 3;
    public static final int V = 4;
    public static final int Y = 5;
    public static final int Z = 6;
}
