// Stand-in for the Facebook Audience Network SDK (ads service connection), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.b.d;

import android.content.Context;
import android.content.ServiceConnection;

public class q {
    public boolean b;
    public boolean c_4;
    public Context d;
    public n f;
    public ServiceConnection g;
}
