// Stand-in for the Facebook Audience Network SDK (fallback full-screen ad activity, never started), under the obfuscated name the app uses; it never fills.
package com.facebook.ads;

import android.app.Activity;

public class s extends Activity {
}
