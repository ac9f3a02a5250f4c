// Stand-in for the Facebook Audience Network SDK (media view listener holder), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.a;

public class c_2 {
    public interface a_2 {
    }
}
