// Stand-in for the Facebook Audience Network SDK (ads service process, never bound), under the obfuscated name the app uses; it never fills.
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdsMessengerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
