// Stand-in for the Facebook Audience Network SDK (AdSettings), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.v;

import java.util.Collection;
import java.util.HashSet;

public class a_2 {
    public static boolean d;
    public static boolean e;
    public static int g;
    public static int h;
    private static final Collection<String> testDevices = new HashSet<>();

    public static Collection<String> a() {
        return testDevices;
    }
}
