/*
 * Fixed strings of the app: its name, its store page and a store search for more apps; the
 * privacy-policy address reads NetworkClient's base address once, when the class loads.
 */
package app.splash.exit.utils;

import app.dialer.promo.util.NetworkClient;

public class Constants {

    public static final String appName = "Voice Call Dialer";
    public static final String appLink = "https://play.google.com/store/apps/details?id=lanrotra.voicecalldailernew";
    public static final String moreAppsLink = "https://play.google.com/store/search?q=Voice%20Call%20Dialer&c=apps";
    /** Served by the promo server. */
    public static final String privacyPolicyUrl = NetworkClient.baseUrl() + "privacy_policy.html";
}
