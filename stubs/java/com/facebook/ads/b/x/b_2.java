// Stand-in for the Facebook Audience Network SDK (request throttling cache), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.x;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public static final Map<String, Long> a = new HashMap<>();
    public static final Map<String, Long> b = new HashMap<>();
    public static final Map<String, String> c = new HashMap<>();

    public static String b(c_2 request) {
        return String.valueOf(request);
    }
}
