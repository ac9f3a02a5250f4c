/*
 * Walks the app's screens as a user would see them with no input, starting from the package's
 * launch intent. Each pass builds the activity from the current intent and runs its main looper
 * until it starts another activity or gives up. show() then prints and saves the screen, and the
 * next started intent becomes the next screen. The walk ends after ten screens, when no activity
 * was started, or when the intent leaves the app.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the promo server stand-in from stubs/ on this machine, then the manifest's
 * launcher activity in Robolectric. It lets each screen's timers run and follows the screens they
 * open; for each screen it prints the activity and the texts on it and writes target/screen-N-Name.png.
 * Run with: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        PromoTestServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int screen = 1;
        // The cap of ten stops an endless walk when screens open each other in a loop.
        while (intent != null && screen <= 10) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Up to 80 steps of 100 ms gives each screen 8 s of looper time for its timers. The 25
            // ms real sleep lets background threads, such as network fetches, make progress
            // between steps.
            for (int i = 0; i < 80 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(25);
            }
            show(activity, screen++);
            // getNextStartedActivity consumes the intent, unlike peekNextStartedActivity in the
            // loop above.
            intent = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as ACTION_VIEW on a link, has no component, so there is no
            // app activity to build next.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("opens outside the app: " + intent);
                intent = null;
            }
        }
    }

    /**
     * Lays the decor view out at a fixed 480x800 before reading or drawing it, so the bitmap and
     * the view sizes match.
     */
    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        File file = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }

    /**
     * Depth-first, in child order. A view that is not VISIBLE is skipped along with its whole
     * subtree, and TextView subclasses such as buttons count too.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
