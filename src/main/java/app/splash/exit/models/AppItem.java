package app.splash.exit.models;

/**
 * One promoted app of the promo server's lists.
 */
public class AppItem {

    public final String icon;
    public final String name;
    public final String link;

    /**
     * All three fields are set once here and never change.
     */
    public AppItem(String icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }
}
