/*
 * Smooths each accelerometer and magnetometer reading into its last-value array. Once both sensors
 * have reported and a rotation matrix can be built, it passes the azimuth in degrees to callback.
 * The public arrays and callback must be set before events arrive, and rotationMatrix needs 9 or
 * 16 elements.
 */
package app.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.delegate.DelegatingHandler;

/**
 * Turns accelerometer and magnetometer readings into the heading (degrees from north, 0..360) and
 * hands it to the compass screen's callback.
 */
public final class CompassSensorListener implements SensorEventListener {
    // Weight of the previous reading: smooths the needle.
    private static final float ALPHA = 0.97f;

    public float[] lastAccelerometer;
    public float[] lastMagnetometer;
    public float[] rotationMatrix;
    public float[] inclinationMatrix;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public DelegatingHandler callback;
    private boolean accelerometerSet;
    private boolean magnetometerSet;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            smooth(event.values, lastAccelerometer);
            accelerometerSet = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            smooth(event.values, lastMagnetometer);
            magnetometerSet = true;
        }
        // Nothing is reported until each sensor has delivered at least once, and getRotationMatrix
        // returns false when the readings give no usable matrix.
        if (accelerometerSet && magnetometerSet
                && SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, lastAccelerometer, lastMagnetometer)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            // The azimuth arrives in radians from -π to π, so -90° becomes (-90+360)%360 = 270 and
            // 90° becomes 450%360 = 90.
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            callback.rotateCompass(azimuth);
        }
    }

    private static void smooth(float[] values, float[] last) {
        for (int i = 0; i < 3; i++) {
            // With last 10 and reading 20, the result is 0.97·10 + 0.03·20 = 10.3.
            last[i] = ALPHA * last[i] + (1 - ALPHA) * values[i];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
