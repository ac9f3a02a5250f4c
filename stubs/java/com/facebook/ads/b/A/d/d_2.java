// Stand-in for the Facebook Audience Network SDK (tracking ping task, sends nothing), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.A.d;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

public class d_2 extends AsyncTask<String, Void, Void> {
    public d_2(Context context, Map params, Object listener) {
    }

    @Override
    protected Void doInBackground(String... urls) {
        return null;
    }
}
