// Stand-in for the Facebook Audience Network SDK (AdError), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public class i {
    public static final i a = new i("Network Error");
    public static final i c = new i("Internal Error");
    public final String e;

    private i(String message) {
        e = message;
    }

    // 1001: no fill, the only outcome of a load in this stand-in.
    public static i a(int code) {
        return new i(code == 1001 ? "No Fill" : "Error " + code);
    }
}
