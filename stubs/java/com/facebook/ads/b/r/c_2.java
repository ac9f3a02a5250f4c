// Stand-in for the Facebook Audience Network SDK (error with message), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

public class c_2 {
    public final String b;

    public c_2(a_2 type, String message) {
        b = message;
    }

    public static c_2 a(d_2 error) {
        return new c_2(a_2.INTERNAL_ERROR, error.getMessage());
    }
}
