// Stand-in for the Facebook Audience Network SDK (invalid request exception), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.r;

public class d_2 extends Exception {
}
