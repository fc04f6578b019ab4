/*
 * Speaks the alert text aloud through the provider from TtsProviderFactory, optionally vibrating,
 * until a countdown from settings stops the service. onCreate sets up both handlers, initialises
 * the provider with the application context, arms the countdown and starts vibration if enabled.
 * onStartCommand, which runs after onCreate, passes the textToSay extra to the provider. When the
 * countdown runs out, stopServiceIfNeeded asks Utils to stop the service, and onDestroy stops
 * speech, vibration and the countdown.
 */
package es.valnolix.eleaalerts.Services.tts;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

public class TTSService extends Service {

    private static String TAG = TTSService.class.getSimpleName();
    /**
     * Kept between start commands, so a start without the extra speaks the last text given to this
     * instance again.
     */
    private String textToSay;
    private TtsProviderFactory ttsProviderImpl;
    private Vibrator vibrator;
    private Handler mHandler;
    private Handler counterHandler;
    private int mInterval = 3000; // 3 seconds between vibration patterns

    public void vibrate() {
        if (vibrator.hasVibrator()) {
            // Same two 500 ms pulses as the audio alarm, and repeat index -1 plays the pattern
            // once per call.
            long[] pattern = {0, 500, 500, 500, 500};
            vibrator.vibrate(pattern, -1);
        }
    }

    void startVibration() {
        this.vibrationRunnable.run();
    }

    void stopVibration() {
        mHandler.removeCallbacks(vibrationRunnable);
    }

    Runnable vibrationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                vibrate();
            } finally {
                // Always reschedule, even if vibrate() throws
                mHandler.postDelayed(vibrationRunnable, mInterval);
            }
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.e(TAG, "onStartCommand");

        // A sticky restart delivers a null intent
        if (intent != null && intent.getExtras() != null) {
            this.textToSay = intent.getExtras().getString("textToSay");
        }
        Log.e(TAG, "this.textToSay: " + this.textToSay);

        if (this.textToSay != null && this.ttsProviderImpl != null) {
            this.ttsProviderImpl.say(this.textToSay);
        }

        return START_STICKY;
    }

    void stopService() {
        Log.e(TAG, "stopService");
        if (Utils.isServiceRunning(TTSService.class.getName(), getApplicationContext())) {
            Utils.stopTTSService(getApplicationContext());
        }
        counterHandler.removeCallbacks(stopServiceIfNeeded);
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate TTSService");
        super.onCreate();
        mHandler = new Handler();
        counterHandler = new Handler();
        ttsProviderImpl = TtsProviderFactory.getInstance();
        ttsProviderImpl.init(getApplicationContext());
        // Unlike the audio and flash services, the countdown is armed whatever the stop-button
        // setting says, so speech always ends after the wait.
        this.startCounter();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Preferences.loadBoolean(Constants.STTNGS_VIB)) {
            this.startVibration();
        }
    }

    Runnable stopServiceIfNeeded = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "stopServiceIfNeeded");
            stopService();
        }
    };

    /**
     * Start counter to stop vibration and sound if button is not going to be pressed
     */
    Runnable counterRunnable = new Runnable() {
        @Override
        public void run() {
            // The wait setting is in seconds, so 45 becomes a 45000 ms delay.
            counterHandler.postDelayed(stopServiceIfNeeded, Preferences.loadInt(Constants.STTNGS_WAIT) * 1000);
        }
    };

    private void startCounter() {
        Log.e(TAG, "startCounter");
        this.counterRunnable.run();
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        // Only stopTTs is called, not shutdown, so the speech engine stays initialised for a later
        // start.
        ttsProviderImpl.stopTTs();
        this.stopVibration();
        counterHandler.removeCallbacks(stopServiceIfNeeded);
    }
}
