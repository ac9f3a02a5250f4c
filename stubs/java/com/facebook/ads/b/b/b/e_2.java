// Stand-in for the Facebook Audience Network SDK (card media), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

public class e_2 {
    public String a;
    public String f;
}
