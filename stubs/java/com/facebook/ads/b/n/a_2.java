// Stand-in for the Facebook Audience Network SDK (tracking URLs of a request), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.n;

import java.util.Collections;
import java.util.List;

public class a_2 {
    public List<String> a(e_2 event) {
        return Collections.emptyList();
    }
}
