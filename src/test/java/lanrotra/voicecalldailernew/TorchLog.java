/*
 * Test helper that gives the Robolectric CameraManager a camera "0" and registers itself as a
 * torch callback. Each mode change is appended with a millisecond timestamp to two parallel lists,
 * which tests read directly or poll through size() and await().
 */
package lanrotra.voicecalldailernew;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Gives the device a camera "0" and records every torch switch the app makes, with its time. */
public class TorchLog extends CameraManager.TorchCallback {
    /**
     * modes and times grow in step, one entry each per callback, so index i of both lists
     * describes the same switch.
     */
    public final List<Boolean> modes = new ArrayList<>();
    public final List<Long> times = new ArrayList<>();

    public static TorchLog install() {
        CameraManager cameraManager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        TorchLog log = new TorchLog();
        cameraManager.registerTorchCallback(log, null);
        return log;
    }

    @Override
    public synchronized void onTorchModeChanged(String cameraId, boolean enabled) {
        modes.add(enabled);
        // nanoTime scaled to milliseconds is monotonic, so differences between entries give on and
        // off durations; the values are not wall-clock times.
        times.add(System.nanoTime() / 1_000_000);
    }

    /**
     * Synchronized with the callback, so a test thread polling here sees entries added from the
     * blinking thread.
     */
    public synchronized int size() {
        return modes.size();
    }

    /** Waits up to timeoutMs for at least count switches. */
    public void await(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Polls every 10 ms and returns silently on timeout, so callers must assert on size() or
        // modes afterwards.
        while (size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }
}
