/*
 * Runs the second splash screen, offering start, rate, share and more-apps buttons with ads around
 * them. onCreate sets up and requests an interstitial. If online, it shows the native ad container
 * and starts a native ad; if offline, it shows the banner layout and hides the native one. Start
 * opens Second_Activity and may then show the interstitial. Rate and more open links from
 * Constants, and share sends text plus an image through a chooser. Back press depends on
 * Splash_Activity1.appsLoaded and the network state.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.Splash2AdListener;
import app.ui.Splash2MoreTouchHider;
import app.ui.Splash2NativeAdListener;
import app.ui.Splash2RateTouchHider;
import app.ui.Splash2ShareTouchHider;
import app.ui.Splash2StartTouchHider;
import app.ui.Splash2DialogOkListener;
import app.splash.exit.utils.Constants;
import app.splash.exit.utils.PrefManager;

import c.c.b.b.a.i;

import com.facebook.ads.I;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanrotra.voicecalldailernew.Act.Second_Activity;
import lanrotra.voicecalldailernew.R;

public class Splash_Activity_2 extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout bannerLayout;
    public ImageView rate;
    public ImageView share;
    public ImageView more;
    public ImageView start;
    /**
     * Created only on the online path of onCreate, so it stays null if the screen started offline.
     */
    public I nativeAd;
    public LinearLayout nativeAdContainer;
    /**
     * Built in every onCreate before loadInterstitialAd reads it.
     */
    public i interstitialAd;
    public PrefManager preferences;

    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            // The isNetworkAvailable() term is always true in this branch, so only
            // Splash_Activity1.appsLoaded matters; if apps are not loaded, back press leaves the
            // screen as it does offline.
            if (!TextUtils.isEmpty(preferences.getString("exit_json")) || isNetworkAvailable()) {
                if (Splash_Activity1.appsLoaded) {
                    // finish() after starting BackActivity takes this screen off the back stack.
                    startActivity(new Intent(Splash_Activity_2.this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();

                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // Offline, back always closes the screen, whatever the list state is.
            finish();
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash__2);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The object must be built and given the interstitial_full_screen string and its listener
        // before loadInterstitialAd runs, because that method reads this field.
        interstitialAd = new i(Splash_Activity_2.this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(new Splash2AdListener(this));
        loadInterstitialAd(this);

        defaultDisplay.getWidth();
        defaultDisplay.getHeight();
        String device_id = getResources().getString(R.string.device_id);
        com.facebook.ads.b.v.a_2.a().add(device_id);
        // preferences is set later than the ad setup but before any back press can read exit_json
        // from it.
        preferences = PrefManager.getInstance(this);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        rate = (ImageView) findViewById(R.id.llrate);
        // Each button gets a touch listener, and also this activity as its click listener. onClick
        // runs only when the touch listener returns false for the gesture.
        rate.setOnTouchListener(new Splash2RateTouchHider(this));
        share = (ImageView) findViewById(R.id.llshare);
        share.setOnTouchListener(new Splash2ShareTouchHider(this));
        more = (ImageView) findViewById(R.id.llmore);
        more.setOnTouchListener(new Splash2MoreTouchHider(this));
        share.setOnClickListener(this);
        more.setOnClickListener(this);
        rate.setOnClickListener(this);

        start = (ImageView) findViewById(R.id.iv_start);
        start.setOnTouchListener(new Splash2StartTouchHider(this));
        start.setOnClickListener(this);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // bannerLayout is looked up a second time with the same id as above.
        bannerLayout = findViewById(R.id.banner_layout);

        if (isNetworkAvailable()) {
            // INVISIBLE keeps the banner's space in the layout while the native container shows.
            // Offline, GONE removes the native container's space instead.
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);

            nativeAd = new I(Splash_Activity_2.this, getResources().getString(R.string.native_fb));
            nativeAd.a(new Splash2NativeAdListener(this));
            // getNativeAd returns null when the screen was created offline, since the object
            // exists only on this path.
            nativeAd.c();


        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_start:
                Intent intent2 = new Intent(this, Second_Activity.class);
                // Second_Activity starts first, so it opens whether or not the a() check passes
                // and c() runs on the inner object.
                startActivity(intent2);

                if (this.interstitialAd != null && this.interstitialAd.a()) {
                    this.interstitialAd.a.c();
                }

                return;
            case R.id.llmore:
                Uri parse = Uri.parse(Constants.moreAppsLink);
                Intent intent3 = new Intent("android.intent.action.VIEW", parse);
                // With no app able to view the more-apps link, startActivity throws
                // ActivityNotFoundException, which becomes a toast.
                try {
                    startActivity(intent3);

                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.llrate:
                openRateLink();
                return;
            case R.id.llshare:
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("image/*");
                // The share text is appName, then " Created By :", then appLink, with no space
                // before the link.
                intent4.putExtra("android.intent.extra.TEXT", Constants.appName + " Created By :" + Constants.appLink);
                Resources resources = getResources();
                // Writes the drawable into the shared image store on every share; the insert
                // result is parsed as the stream Uri. A failed insert (null) shares the text alone.
                String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(resources, R.drawable.banner), null, null);
                if (imageUri != null)
                    intent4.putExtra("android.intent.extra.STREAM", Uri.parse(imageUri));
                startActivity(Intent.createChooser(intent4, "Share Image using"));
                return;
            default:
                return;
        }
    }

    /**
     * activity.interstitialAd must already exist, as onCreate ensures. The method builds a request
     * through the builder and passes the request's a field to the interstitial's inner object.
     */
    public static void loadInterstitialAd(Splash_Activity_2 activity) {

        i interstitialAd = activity.interstitialAd;
        c.c.b.b.a.d_2 request = new c.c.b.b.a.d_2.a_2().a();
        interstitialAd.a.a(request.a);


    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same scheme as Splash_Activity1, limited to the two storage permissions. Unrequested
        // permissions default to granted and real results overwrite them. Any denial leads to the
        // dialog when a rationale applies, otherwise to a settings toast.
        if (requestCode == 2000) {
            Map<String, Integer> permissionResults = new HashMap<>();
            permissionResults.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            permissionResults.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                int i = 0;
                while (i < permissions.length) {
                    permissionResults.put(permissions[i], grantResults[i]);
                    i++;
                }
                if (permissionResults.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || permissionResults.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        DialogInterface.OnClickListener onClickListener = new Splash2DialogOkListener(this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Permission required for this app");
                        builder.setPositiveButton("OK", onClickListener);
                        builder.setNegativeButton("Cancel", onClickListener);
                        builder.create().show();
                        return;
                    }
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Static accessors for the layout and ad fields. setNativeAdContainer returns the container it
     * stores.
     */
    public static LinearLayout getBannerLayout(Splash_Activity_2 activity) {
        return activity.bannerLayout;
    }

    public static LinearLayout setNativeAdContainer(Splash_Activity_2 activity, LinearLayout container) {
        activity.nativeAdContainer = container;
        return container;
    }

    public static LinearLayout getNativeAdContainer(Splash_Activity_2 activity) {
        return activity.nativeAdContainer;
    }

    public static I getNativeAd(Splash_Activity_2 activity) {
        return activity.nativeAd;
    }

    public static boolean checkStoragePermissions(Splash_Activity_2 activity) {
        return activity.hasStoragePermissions();
    }

    /**
     * Returns true when both storage permissions are granted. Otherwise it requests the missing
     * ones with code 2000 and returns false before the user answers. Example: if only READ is
     * missing, the request has one element.
     */
    public final boolean hasStoragePermissions() {
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> missingPermissions = new ArrayList<>();
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (missingPermissions.isEmpty()) {
            return true;
        }
        String[] toRequest = new String[missingPermissions.size()];
        missingPermissions.toArray(toRequest);
        ActivityCompat.requestPermissions(this, toRequest, 2000);
        return false;
    }

    public void openRateLink() {
        Uri parse = Uri.parse(Constants.appLink);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // NEW_TASK with CLEAR_TASK starts the link in a new task and first clears any existing
        // task for the target activity. CLEAR_TASK has effect only together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // Reached when nothing can handle the rate link, so a toast is shown instead of the
            // exception escaping.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        // A network that is still connecting counts as available. No active network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
