// Stand-in for the Facebook Audience Network SDK (ad card), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

import org.json.JSONObject;

public class n {
    public e_2 c = new e_2();

    public static n a(JSONObject card) {
        return new n();
    }
}
