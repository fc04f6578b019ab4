/*
 * Simulates incoming alerts: once created, it posts an empty AlertModel on the application's bus
 * right away and again every six minutes until destroyed. START_STICKY makes the system recreate
 * it after it is killed, which restarts the cycle from onCreate.
 */
package es.valnolix.eleaalerts.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import es.valnolix.eleaalerts.EleaAlertsApp;
import es.valnolix.eleaalerts.Models.AlertModel;

public class TestingService extends Service {


    private static final String TAG = TestingService.class.getCanonicalName();
    private EleaAlertsApp testApp;
    private final Handler mHandler = new Handler();

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        // The application must be set before the first post, which runs on a later pass of the
        // handler's loop.
        testApp = (EleaAlertsApp) getApplication();
        initTestingService();
    }

    private void initTestingService() {
        mHandler.post(mUpdateUI);
    }

    /**
     * Posts an empty AlertModel on the app bus, then keeps reposting itself until onDestroy
     * removes the callback.
     */
    private final Runnable mUpdateUI = new Runnable() {
        public void run() {
            AlertModel alert = new AlertModel();
            if (testApp != null)
                testApp.bus.provideBus().post(alert);

            // Reposting inside run keeps a single pending post, which onDestroy removes.
            mHandler.postDelayed(mUpdateUI, 360000); // 360000 = 6 minutos
        }
    };

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateUI);
    }
}
