// Stand-in for the Facebook Audience Network SDK (placement definition), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.n;

public class c_2 {
    public Timeouts c = new Timeouts();

    public static class Timeouts {
        public long j;
    }
}
