// Stand-in for the Facebook Audience Network SDK (native ad view options), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

public class J {
}
