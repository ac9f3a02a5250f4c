// Stand-in for the Facebook Audience Network SDK (layout info), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.b.b;

import org.json.JSONObject;

public class j {
    public static j a(JSONObject layout) {
        return new j();
    }
}
