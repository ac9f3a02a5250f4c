package app.dialer.promo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    /** This app's id on the promo server, the last part of the list paths (exit_35/appId). */
    public static String appId = "lanrotra.voicecalldailernew";

    /**
     * Hides the keyboard of the window that holds the view. It does nothing when no input method
     * service is returned.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
