/*
 * Blinks the camera flash as a torch, switching it every 500 ms, until the service is stopped or a
 * countdown from settings runs out. onCreate starts flashBlinkRunnable on handler and, when the
 * stop-button setting is off, arms counterRunnable, which posts stopServiceIfNeeded on
 * counterHandler after the configured wait. Each on phase opens the camera and each off phase
 * releases it, so the camera is held only while lit. onDestroy removes both posts and releases the
 * camera.
 */
package es.valnolix.eleaalerts.Services;

import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;

import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

/**
 * Flash blinking service
 */
public class FlashBlinkService extends Service {

    private static String TAG = FlashBlinkService.class.getSimpleName();
    private Handler handler = new Handler();
    /**
     * Static, so the camera handle and its parameters are shared by every instance of this class
     * in the process.
     */
    private static Camera cam = null;
    private static Camera.Parameters parameters;
    /**
     * Starts false, so the first run of flashBlinkRunnable turns the torch on.
     */
    private boolean flashOn = false;
    private Handler counterHandler = new Handler();

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.startFlashBlink();
        if (!Preferences.loadBoolean(Constants.STTNGS_BUTTON)) {
            this.startStopCounter();
        }
    }

    /**
     * Start flickering counter
     */
    private void startStopCounter() {
        this.counterRunnable.run();
    }

    /**
     * Release camera
     */
    private void releaseCameraAndPreview() {
        if (cam != null) {
            cam.stopPreview();
            cam.setPreviewCallback(null);
            cam.release();
            // Setting cam to null makes a second call do nothing.
            cam = null;
        }
    }

    /**
     * Start a blinking
     */
    public void startFlashBlink() {
        this.flashBlinkRunnable.run();
    }

    /**
     * Stops the service
     */
    void stopService() {
        // Turns the flash off before asking Utils to stop the service, so the light goes dark even
        // if the stop request is skipped.
        stopFlashBlink();
        if (Utils.isServiceRunning(FlashBlinkService.class.getName(), getApplicationContext())) {
            Utils.stopFlashService(getApplicationContext());
        }
    }

    /**
     * Stops flashBlink
     */
    public void stopFlashBlink() {
        stopCamera();
        handler.removeCallbacks(flashBlinkRunnable);
    }

    /**
     * Releases the camera, ignoring errors
     */
    private void stopCamera() {
        // Errors are swallowed so that stopFlashBlink still goes on to remove the pending blink.
        try {
            this.releaseCameraAndPreview();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(flashBlinkRunnable);
        counterHandler.removeCallbacks(stopServiceIfNeeded);
        this.stopCamera();
    }

    /**
     * Flickering counter
     */
    Runnable counterRunnable = new Runnable() {
        @Override
        public void run() {
            // The wait setting is in seconds, so 20 gives a 20000 ms delay.
            counterHandler.postDelayed(stopServiceIfNeeded, Preferences.loadInt(Constants.STTNGS_WAIT) * 1000);
        }
    };

    /**
     * Stop flickering
     */
    Runnable stopServiceIfNeeded = new Runnable() {
        @Override
        public void run() {
            stopService();
        }
    };

    /**
     * Flickering job
     */
    Runnable flashBlinkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // One on phase plus one off phase of 500 ms each makes a 1000 ms blink cycle.
                if (flashOn) { // Disable
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    cam.setParameters(parameters);
                    releaseCameraAndPreview();
                } else { // Enable
                    releaseCameraAndPreview(); // Just to be sure releasing camera if not already disabled
                    // Camera.open takes the first back-facing camera and throws if it cannot be
                    // opened, which lands in the catch below.
                    cam = Camera.open();
                    parameters = cam.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cam.setParameters(parameters);
                    cam.startPreview();
                }
                flashOn = !flashOn;
                // The repost sits inside the try, so any exception in either phase ends the
                // blinking for this service instance.
                handler.postDelayed(flashBlinkRunnable, 500);
            } catch (Exception ex) {

            }
        }
    };
}
