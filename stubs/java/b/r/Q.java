// Stand-in for a helper class of the ad SDKs (Google Mobile Ads and Audience Network), under the obfuscated name the app uses.
package b.r;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.b.A.b.t;
import com.facebook.ads.b.b.E;
import com.facebook.ads.b.b.z;
import com.facebook.ads.b.u.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Q {
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static String a(String markup) {
        return markup;
    }

    public static String a(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static Collection<String> a(JSONArray array) {
        List<String> strings = new ArrayList<>();
        for (int index = 0; array != null && index < array.length(); index++) {
            strings.add(array.optString(index));
        }
        return strings;
    }

    // No ad is ever usable here: every check rejects it.
    public static boolean a(Context context, E ad, e_2 service) {
        return true;
    }

    public static boolean a(Context context, z ad, e_2 service) {
        return true;
    }

    public static com.facebook.ads.b.r.c_2 a(Context context, Integer[] dependencies) {
        return null;
    }

    public static t a_7(Context context) {
        return t.NONE;
    }

    public static void a(Context context, com.facebook.ads.b.b.b.r playable, Object cache, com.facebook.ads.b.b.r listener) {
    }
}
