/*
 * Plays the user's chosen alarm tone in a loop and, if enabled in settings, vibrates in repeating
 * pulses until the service is destroyed. onCreate builds and starts the MediaPlayer, schedules
 * vibrationRunnable on mHandler and, when the stop-button setting is off, arms counterRunnable on
 * counterHandler. The counter fires stopServiceIfNeeded after the configured wait, which asks
 * Utils to stop this service. onDestroy then stops and releases the player and removes both
 * pending callbacks. Looping comes from onCompletion restarting the player, not from the player's
 * own looping flag.
 */
package es.valnolix.eleaalerts.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import es.valnolix.eleaalerts.Utils.Constants;
import es.valnolix.eleaalerts.Utils.Preferences;
import es.valnolix.eleaalerts.Utils.Utils;

/**
 * Play sound and vibrate
 */
public class AlarmAudioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = AlarmAudioService.class.getCanonicalName();
    private MediaPlayer player;
    private Vibrator vibrator;

    private Handler mHandler;
    private Handler counterHandler;
    private int mInterval = 3000; // 3 seconds between vibration patterns

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then starts the tone and timers again.
        return START_STICKY;
    }

    public void vibrate() {
        if (vibrator.hasVibrator()) {
            // Pattern: no delay, then on 500 ms, off 500 ms, on 500 ms, off 500 ms, so two pulses
            // over 2000 ms. Repeat index -1 plays it once; vibrationRunnable repeats it.
            long[] pattern = {0, 500, 500, 500, 500};
            vibrator.vibrate(pattern, -1);
        }
    }

    void startVibration() {
        // Runs the first vibration at once on the calling thread, and each run then reposts
        // itself.
        this.vibrationRunnable.run();
    }

    void stopVibration() {
        // Removes only pending posts, so a pattern already handed to the vibrator plays to its
        // end.
        mHandler.removeCallbacks(vibrationRunnable);
    }

    void stopService() {
        // Stopping goes through Utils rather than stopSelf, and the running check skips the
        // request once the service is already gone.
        if (Utils.isServiceRunning(AlarmAudioService.class.getName(), getApplicationContext())) {
            Utils.stopAudioService(getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tone setting is an index that Utils maps to an audio resource. MediaPlayer.create
        // returns an already prepared player, which is why start can follow directly.
        player = MediaPlayer.create(getApplicationContext(), Utils.getAudioIdByIndex(Preferences.loadInt(Constants.STTNGS_TONO)));
        initMediaPlayerProperties();
        player.start();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Both handlers must exist before startVibration, because vibrationRunnable posts to
        // mHandler.
        mHandler = new Handler();
        counterHandler = new Handler();
        if (Preferences.loadBoolean(Constants.STTNGS_VIB)) {
            startVibration();
        }
        // When the stop-button setting is on, no counter is armed and the alarm runs until
        // something else stops the service.
        if (!Preferences.loadBoolean(Constants.STTNGS_BUTTON)) {
            this.startCounter();
        }
    }

    /**
     * Stops the service when the counter expires
     */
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
            Log.e(TAG, "counterRunnable STTNGS_WAIT" + Preferences.loadInt(Constants.STTNGS_WAIT));
            // The wait setting is in seconds, so a value of 30 schedules the stop 30000 ms later.
            counterHandler.postDelayed(stopServiceIfNeeded, Preferences.loadInt(Constants.STTNGS_WAIT) * 1000);
        }
    };

    private void startCounter() {
        Log.e(TAG, "startCounter");
        this.counterRunnable.run();
    }

    Runnable vibrationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                vibrate();
            } finally {
                // The repost is in finally so the chain continues even if vibrate throws. The
                // delay counts from the start of each pattern, so a 2000 ms pattern every 3000 ms
                // leaves 1000 ms of stillness between pairs of pulses.
                mHandler.postDelayed(vibrationRunnable, mInterval);
            }
        }
    };

    private void initMediaPlayerProperties() {
        // Keeps the CPU awake while the tone plays with the screen off.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(AlarmAudioService.this);
        player.setOnCompletionListener(AlarmAudioService.this);
        player.setOnErrorListener(AlarmAudioService.this);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        player.stop();
        player.release();
        stopVibration();
        counterHandler.removeCallbacks(stopServiceIfNeeded);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion makes the tone loop for as long as the service lives.
        player.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false reports the error as unhandled, after which MediaPlayer calls
        // onCompletion, which starts the player again.
        return false;
    }
}
