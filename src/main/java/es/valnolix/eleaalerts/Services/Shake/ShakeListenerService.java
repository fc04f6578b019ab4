/*
 * Turns accelerometer readings into shake events. Each axis is divided by standard gravity, and
 * the vector's length is compared with the threshold. For example, a reading of (20, 15, 10) m/s²
 * gives about (2.04, 1.53, 1.02) g, a length of about 2.75 g, so it counts as a shake. Events
 * arriving before a listener is set are ignored.
 */
package es.valnolix.eleaalerts.Services.Shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake: an acceleration above SHAKE_THRESHOLD_GRAVITY times
 * the gravity, at most once every SHAKE_SLOP_TIME_MS.
 */
public class ShakeListenerService implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final int SHAKE_SLOP_TIME_MS = 500;

    private OnShakeListener mListener;
    private long mShakeTimestamp;

    public interface OnShakeListener {
        void onShake();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener == null) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // 1 for a phone lying still
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // mShakeTimestamp moves only on a reported shake. With a shake at 1000 ms, a reading
            // at 1400 ms is dropped (1500 > 1400), and one at 1500 ms is reported. Steady shaking
            // therefore reports about every 500 ms. The field starts at 0, so the first shake
            // passes.
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            mShakeTimestamp = now;
            mListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
