/*
 * Blinks the camera flash as a torch in a loop. It uses CameraManager.setTorchMode on Android M
 * and later, and the older Camera API with preview start and stop on earlier versions. Another
 * thread ends the loop by setting stopRequested and may change onDelay and offDelay between
 * cycles; all of these are volatile, so the loop sees the changes.
 */
package app.core;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Use to power play the led
 *
 */

public class TorchBlinker implements Runnable
{
    /**
     * Used by run to reach the camera service, so it must be set before run is called on M and
     * later.
     */
    public static Context context;
    public static TorchBlinker instance;

    public volatile int offDelay = 100;
    public volatile int onDelay = 100;
    public volatile boolean running = false;
    public volatile boolean stopRequested = false;


    /**
     * Loops on the calling thread until stopRequested is set or a torch call fails; a second call
     * while running returns at once.
     */
    @Override
    public void run() {
        if (running)
            return;

        // A stop requested while no loop was running is cleared here, so it does not end the new
        // loop.
        stopRequested = false;
        running = true;
        Camera camera = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            while (!stopRequested)
            {
                try {
                    CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    // The first camera id reported is used. Each cycle sleeps onDelay plus
                    // offDelay milliseconds; for example, 100 + 100 gives about five blinks a
                    // second.
                    String cameraId = camManager.getCameraIdList()[0];
                    try {
                        camManager.setTorchMode(cameraId, true);
                        Thread.sleep(onDelay);
                        camManager.setTorchMode(cameraId, false);
                        Thread.sleep(offDelay);
                    } catch (InterruptedException ex) {
                        // An interrupt only cuts the current sleep short; the loop keeps going
                        // until stopRequested is set.
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                        stopRequested = true;
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    stopRequested = true;
                }
            }

        }
        else
        {
            camera = Camera.open();
            Camera.Parameters on = camera.getParameters();
            Camera.Parameters off = camera.getParameters();
            on.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            off.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            while (!stopRequested) {
                try {
                    camera.setParameters(on);
                    camera.startPreview();
                    Thread.sleep(onDelay);
                    camera.setParameters(off);
                    camera.stopPreview();
                    Thread.sleep(offDelay);
                } catch (InterruptedException e) {

                } catch (RuntimeException e) {
                    stopRequested = true;
                }
            }
        }

        if (camera != null)
            camera.release();

        // Both flags are reset so that a later run call can start again.
        running = false;
        stopRequested = false;
    }
}
