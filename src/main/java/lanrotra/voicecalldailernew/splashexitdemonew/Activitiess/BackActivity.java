/*
 * Runs an exit screen that shows a grid of promoted apps and, on back press, a confirm dialog that
 * hosts a native ad. On create, decideExitAction measures the whole hours since the stored
 * "time_of_get_app_EXIT" stamp. Under 6 hours, or when offline, it shows the cached "exit_json"
 * list; otherwise it runs ExitRequestTask on a new thread. loadExitAppList parses the cache into
 * AppItem objects and posts an AppListAdapter to the UI thread. An empty data array or a JSON
 * error triggers a fetch unless appListFetched is already set. The listener and task classes
 * receive this activity and reach its state through the static methods at the end.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import b.r.Q;

import c.c.b.b.a.b.f_2;
import c.c.b.b.a.j;
import c.c.b.b.e.a.Ea;
import c.c.b.b.e.a.GZ;
import c.c.b.b.e.a.Ke;
import c.c.b.b.e.a.PZ;
import c.c.b.b.e.a.Pa;
import c.c.b.b.e.a.Pb;
import c.c.b.b.e.a.Qb;
import c.c.b.b.e.a.bb;
import c.c.b.b.e.a.gb;
import c.c.b.b.e.a.nZ;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialer.promo.adapter.AppListAdapter;
import app.ui.BackAppInstallAdListener;
import app.ui.BackItemClickListener;
import app.ui.BackContentAdListener;
import app.ui.BackAdLoaderListener;
import app.ui.BackVideoLifecycleCallback;
import app.ui.ExitRequestTask;
import app.ui.BackToSplashClickListener;
import app.ui.BackNoTouchListener;
import app.ui.BackAdapterSetter;
import app.ui.BackExitClickListener;
import app.ui.BackYesTouchListener;
import app.splash.exit.models.AppItem;
import app.splash.exit.utils.PrefManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanrotra.voicecalldailernew.R;
import lanrotra.voicecalldailernew.splashexitdemonew.Model.ExpandableGridView;

public class BackActivity extends AppCompatActivity {



    public PrefManager preferences;
    public ExpandableGridView appGridView;
    /**
     * Cleared and refilled on every successful parse. The same list is handed to the adapter and
     * returned by getExitApps.
     */
    public ArrayList<AppItem> exitApps = new ArrayList<>();
    /**
     * Whole hours, truncated toward zero; set to 0 when the stamp cannot be parsed.
     */
    public int hoursSinceExit;
    /**
     * Changed only through setAppListFetched. While it is true, an empty or broken cache no longer
     * starts another fetch.
     */
    public boolean appListFetched = false;

    /**
     * Replaced by a new Dialog on every back press.
     */
    public Dialog exitDialog;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferences = PrefManager.getInstance(this);
        appGridView = (ExpandableGridView) findViewById(R.id.gvAppList);
        appGridView.setExpanded(true);
        // Must run after preferences and appGridView are assigned, because both exit paths read
        // them.
        decideExitAction();
    }


    /**
     * The task runs on a plain new thread, so it is not tied to the activity lifecycle, and it
     * receives the activity itself.
     */
    public final void fetchAppsFromServer() {
        new Thread(new ExitRequestTask(this)).start();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no default network, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public final void decideExitAction() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        // Formatting and then parsing the current time drops milliseconds, so both dates have the
        // same second precision as the stored stamp.
        String currentDateandTime = sdf.format(cal.getTime());
        String lastTimestamp = preferences.getString("time_of_get_app_EXIT");
        try {

            Date currentDate = sdf.parse(currentDateandTime);
            Date lastDate = sdf.parse(lastTimestamp);

            // Example: a gap of 5 h 59 min divided by 3,600,000 ms gives 5, so the cache is used;
            // exactly 6 h gives 6, so a fetch starts when online.
            long total = currentDate.getTime() - lastDate.getTime();

            hoursSinceExit = (int) (total / (60 * 60 * 1000L));

        } catch (Exception e) {

            e.printStackTrace();
            // An unparseable stamp therefore counts as fresh and leads to the cached list.
            hoursSinceExit = 0;

        }

        // A negative gap, from a stamp that is later than the current clock, skips the cache when
        // online and fetches.
        if ((hoursSinceExit >= 0 && hoursSinceExit < 6) || !isNetworkAvailable())
            loadExitAppList();
        else
            fetchAppsFromServer();
    }

    /**
     * Writes the stamp in the exact pattern that decideExitAction parses; a different pattern
     * would make every later parse fall back to 0 hours.
     */
    public void saveExitTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        String currentDateandTime = sdf.format(cal.getTime());

        preferences.setString("time_of_get_app_EXIT", currentDateandTime);
    }


    /**
     * Expects an object whose "data" array holds items with "application_name", "application_link"
     * and "icon" keys. The icon value is appended to a fixed image base address. A missing key
     * throws JSONException, which is handled like an empty list.
     */
    public final void loadExitAppList() {
        String json = preferences.getString("exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONArray dataJSONArray = jsonObj.getJSONArray("data");
                if (dataJSONArray.length() > 0) {
                    // Clearing before the loop keeps a reload from duplicating items already in
                    // the list.
                    exitApps.clear();
                    for (int i = 0; i < dataJSONArray.length(); i++) {
                        JSONObject c = dataJSONArray.getJSONObject(i);
                        String application_name = c.getString("application_name");
                        String application_link = c.getString("application_link");
                        String application_icon = c.getString("icon");
                        AppItem item = new AppItem("http://exitapps.example/media/images/" + application_icon, application_name, application_link);
                        exitApps.add(item);

                    }
                    final AppListAdapter appAdapter = new AppListAdapter(BackActivity.this, exitApps);
                    // runOnUiThread runs the setter at once when already on the UI thread and
                    // posts it otherwise, so the adapter is always set on the UI thread.
                    BackActivity.this.runOnUiThread(new BackAdapterSetter(BackActivity.this, appAdapter));
                } else {
                    if (!appListFetched)
                        fetchAppsFromServer();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!appListFetched)
                    fetchAppsFromServer();
            }
        } else {
            // An empty cache fetches without checking appListFetched, unlike the two branches
            // above.
            fetchAppsFromServer();
        }

        // The click listener is attached on every call, even when no adapter was set.
        appGridView.setOnItemClickListener(new BackItemClickListener(this));
    }

    /**
     * Builds a new dialog on every press, and the back key itself never finishes the activity
     * here. The dialog is not cancelable, so only its buttons dismiss it. The translucent theme
     * and transparent background leave only the layout's own content visible.
     */
    @Override
    public void onBackPressed() {
        // Create custom dialog object
        exitDialog = new Dialog(BackActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        // Use the custom dialog layout
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.customdailog2);
        exitDialog.setCancelable(false);

        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        String admobId = getString(R.string.Ad_mob_native_advance);

        Q.a((Object) this, (Object) "context cannot be null");
        PZ builder = GZ.a.c_4.a(this, admobId, new Ke());

        // Each registration on builder has its own try block, so a RemoteException in one is
        // logged and the remaining steps still run.
        BackAppInstallAdListener appInstallListener = new BackAppInstallAdListener(this);
        try {
            builder.a(new Pb(appInstallListener));
        } catch (RemoteException e) {
            Q.d("Failed to add app install ad listener", e);
        }

        BackContentAdListener contentListener = new BackContentAdListener(this);
        try {
            builder.a(new Qb(contentListener));
        } catch (RemoteException e) {
            Q.d("Failed to add content ad listener", e);
        }


        c.c.b.b.a.k.a_2 videoOptionsBuilder = new c.c.b.b.a.k.a_2();
        c.c.b.b.a.k videoOptions = new c.c.b.b.a.k(videoOptionsBuilder, null);

        c.c.b.b.a.b.c_2.a_2 adOptionsBuilder = new c.c.b.b.a.b.c_2.a_2();
        adOptionsBuilder.a(videoOptions);
        c.c.b.b.a.b.c_2 adOptions = adOptionsBuilder.a();

        try {
            builder.a(new Ea(adOptions));
        } catch (RemoteException e) {
            Q.d("Failed to specify native ad options", e);
        }

        BackAdLoaderListener adListener = new BackAdLoaderListener(this);
        try {
            builder.b(new nZ(adListener));
        } catch (RemoteException e) {
            Q.d("Failed to set AdListener.", e);
        }

        c.c.b.b.a.c_2 adLoader;
        try {
            // On failure adLoader is null and no ad is requested; the dialog still shows.
            adLoader = new c.c.b.b.a.c_2(this, builder.da());
        } catch (RemoteException e) {
            Q.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        if (adLoader != null)
            adLoader.a(new c.c.b.b.a.d_2.a_2().a());


        // Set up the title
        TextView txt = (TextView) exitDialog.findViewById(R.id.txt_dia);

        // Each button gets both a touch listener and a click listener, and each listener is built
        // with this activity.
        Button noButton = exitDialog.findViewById(R.id.btn_no);
        noButton.setOnTouchListener(new BackNoTouchListener(this));

        noButton.setOnClickListener(new BackToSplashClickListener(this));

        Button yesButton = exitDialog.findViewById(R.id.btn_yes);
        yesButton.setOnTouchListener(new BackYesTouchListener(this));

        yesButton.setOnClickListener(new BackExitClickListener(this));

        // The dialog shows at once and does not wait for the ad request.
        exitDialog.show();
    }

    /**
     * Binds an app-install ad into its view. Every child view is registered with the
     * NativeAppInstallAdView first, then the text, images and optional fields are filled.
     * setNativeAd comes last so the library links the ad to views that are already registered and
     * filled.
     */
    public final void populateAppInstallAd(f_2 appInstallAd,
                                           NativeAppInstallAdView adView) {
        j videoController = appInstallAd.f();

        videoController.a(new BackVideoLifecycleCallback(this));


        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));


        ((TextView) adView.getHeadlineView()).setText(appInstallAd.b());
        TextView bodyView = (TextView) adView.getBodyView();
        bb installAd = (bb) appInstallAd;
        String callToAction = null;
        String body;
        // A RemoteException leaves body null, and TextView.setText(null) shows empty text rather
        // than failing.
        try {
            body = installAd.a.q();
        } catch (RemoteException e) {
            Q.c("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            callToAction = installAd.a.p();
        } catch (RemoteException e) {
            Q.c("", e);
        }
        callToActionView.setText(callToAction);
        ((ImageView) adView.getIconView()).setImageDrawable(installAd.c.b_4);

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Video ads use the MediaView and hide the still image; otherwise the first image is
        // shown, and an ad without images leaves the image view empty.
        if (videoController.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (installAd.b_4.size() > 0)
                mainImageView.setImageDrawable(((Pa) installAd.b_4.get(0)).b_4);
        }


        // INVISIBLE rather than GONE keeps the space of an absent price, store or rating, so the
        // layout does not shift between ads.
        if (appInstallAd.c() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(appInstallAd.c());
        }

        if (appInstallAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(appInstallAd.e());
        }

        if (appInstallAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(appInstallAd.d().floatValue());
            // The rating is set before the bar is made visible, so no stale value flashes.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(appInstallAd);


    }

    /**
     * Binds a content ad the same way as populateAppInstallAd, with no video branch. Only the
     * first image is shown, the logo is hidden when absent, and a failed field read leaves empty
     * text.
     */
    public final void populateContentAd(c.c.b.b.a.b.g contentAd,
                                        NativeContentAdView adView) {


        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(contentAd.b());
        TextView bodyView = (TextView) adView.getBodyView();
        gb contentAdImpl = (gb) contentAd;
        String advertiser = null;
        String body;
        try {
            body = contentAdImpl.a.q();
        } catch (RemoteException e) {
            Q.c("", e);
            body = null;
        }
        bodyView.setText(body);
        TextView callToActionView = (TextView) adView.getCallToActionView();
        String callToAction;
        try {
            callToAction = contentAdImpl.a.p();
        } catch (RemoteException e) {
            Q.c("", e);
            callToAction = null;
        }
        callToActionView.setText(callToAction);
        TextView advertiserView = (TextView) adView.getAdvertiserView();
        try {
            advertiser = contentAdImpl.a.v();
        } catch (RemoteException e) {
            Q.c("", e);
        }
        advertiserView.setText(advertiser);
        List<c.c.b.b.a.b.b_2.b_3> images = contentAdImpl.b_4;

        // With no images, the image view keeps whatever it held before.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((Pa) images.get(0)).b_4);
        }

        Pa logoImage = contentAdImpl.c;

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.b_4);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(contentAd);


    }

    // Static access to this activity's state for the helper classes
    public static PrefManager getPreferences(BackActivity activity) {
        return activity.preferences;
    }

    public static void callPopulateAppInstallAd(BackActivity activity, f_2 appInstallAd, NativeAppInstallAdView adView) {
        activity.populateAppInstallAd(appInstallAd, adView);
    }

    public static void callPopulateContentAd(BackActivity activity, c.c.b.b.a.b.g contentAd, NativeContentAdView adView) {
        activity.populateContentAd(contentAd, adView);
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setAppListFetched(BackActivity activity, boolean fetched) {
        activity.appListFetched = fetched;
        return fetched;
    }

    public static void callDecideExitAction(BackActivity activity) {
        activity.decideExitAction();
    }

    public static ArrayList<AppItem> getExitApps(BackActivity activity) {
        return activity.exitApps;
    }

    public static Dialog getExitDialog(BackActivity activity) {
        return activity.exitDialog;
    }
}
