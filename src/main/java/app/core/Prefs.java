/*
 * Wraps one private SharedPreferences file behind static getters and setters. The static strings
 * are the keys, such as those that AppDefaults fills in.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
      public static   String dateFrom = "date_from";
    public static  String dateTo = "date_to";
    public static  String timeFrom = "time_from";
    public static  String timeTo = "time_to";
    public static String  isScreenOff = "is_screen_off";
    public static String  isInNormalMode = "is_in_normal_mode";
    public static String  isInVibrateMode = "is_in_vibrate_mode";
    public static String  isInSilentMode = "is_in_silent_mode";
    public static String  isOnlyWhenLocked = "is_only_when_locked";

    public static String  isCallServiceStart = "is_call_service_start";
    public static String  isMsgServiceStart = "is_msg_service_start";
    public static String  flashCount = "flash_count";
    public static String  flashOnDelay = "flash_on_delay";
    public static String  flashOffDelay = "flash_off_delay";
    public static String  batteryPercent = "battery_percent";
    public static  String allApps = "all_apps";
    public static  String callDetail = "call_detail";
    public static  String isDndMode = "is_dnd_mode";



    /**
     * Every helper goes through this, so all keys live in the same file, named by the callDetail
     * string "call_detail".
     */
    public static SharedPreferences getPrefs(Context context)
    {
        return context.getSharedPreferences(callDetail, Context.MODE_PRIVATE);
    }

    /**
     * Lets callers tell a stored value apart from an absent key, which AppDefaults relies on to
     * fill only missing defaults.
     */
    public static boolean contains2(Context context, String key)
    {
        return getPrefs(context).contains(key);
    }

    /**
     * Each put opens its own editor and uses commit, which writes synchronously on the calling
     * thread; the boolean that commit returns is not passed back to the caller.
     */
    public static void putString2(Context context, String key, String value)
    {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value)
    {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value)
    {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt2(Context context, String key,int defvalue)
    {
        return getPrefs(context).getInt(key, defvalue);
    }

    /**
     * Missing keys read as 0 here, as false from getBoolean2 and as an empty string from
     * getString2; getInt2 lets the caller choose the fallback.
     */
    public static int getIntOrZero(Context context, String key)
    {
        return getPrefs(context).getInt(key, 0);
    }

    public static boolean getBoolean2(Context context, String key)
    {
        return getPrefs(context).getBoolean(key, false);
    }

    public static String getString2(Context context, String key)
    {
        return getPrefs(context).getString(key, "");
    }


}
