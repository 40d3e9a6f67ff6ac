/*
 * Registers itself for the default accelerometer at SENSOR_DELAY_GAME as soon as it is built. On
 * each reading at least UPTATE_INTERVAL_TIME ms after the last accepted one, it compares x, y and
 * z with the stored values. The length of that change, divided by the elapsed milliseconds and
 * multiplied by 10000, is a speed; at or above SPEED_SHRESHOLD the OnShakeListener is told. stop
 * unregisters and start registers again; with no sensor service or no accelerometer nothing is
 * registered.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone: a change of acceleration faster than SPEED_SHRESHOLD within
 * UPTATE_INTERVAL_TIME. Listens from construction until stop(); start() listens again.
 */
public class ShakeListener implements SensorEventListener {

    private static final int SPEED_SHRESHOLD = 3000;
    private static final int UPTATE_INTERVAL_TIME = 70;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    /**
     * Starts at 0, so the first reading's interval is the whole epoch time; its speed is near 0,
     * and it only sets the baseline.
     */
    private long lastUpdateTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        // Readings inside the interval are dropped without moving the baseline, so the next change
        // is measured over a longer span.
        if (interval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // For example, a change of (3, 0, 4) has length 5; over 100 ms that gives 5 / 100 * 10000
        // = 500. Reaching 3000 in 70 ms needs a change of length 21.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        // A shake with no listener set is ignored, but the baseline has still moved.
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
