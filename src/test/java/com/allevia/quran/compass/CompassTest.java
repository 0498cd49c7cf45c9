/*
 * Registers an accelerometer and a magnetometer, enables GPS, and drives CompassActivity through
 * its explanation dialog and the permission request. It then feeds a London fix until a qibla
 * bearing is stored, checks the top text, and sends steady sensor readings to the activity.
 * Finally it reads the end angles of the dial and needle animations through endAngle. A second
 * test calls CompassAndFavoritesListener directly for four cities and compares the bearing it
 * writes into a one-element array with published values.
 */
package com.allevia.quran.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import app.ui.CompassAndFavoritesListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The qibla compass: permission, the device's place gives the bearing, the sensors turn the dial and the needle. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets both the wall-clock time and the elapsed-realtime stamp to now, so the fix carries a
     * current time stamp as a fresh fix would.
     */
    private static Location place(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    // The angle, 0..360, at which a view's animation leaves it.
    private static float endAngle(View view) {
        // The animation is initialised for a 100 × 100 view and parent, started at time 0 and
        // sampled at 10 s, well past its end, so the matrix is its final one.
        Animation animation = view.getAnimation();
        animation.initialize(100, 100, 100, 100);
        Transformation transformation = new Transformation();
        animation.getTransformation(0, transformation);
        animation.getTransformation(10_000, transformation);
        float[] m = new float[9];
        transformation.getMatrix().getValues(m);
        // MSKEW_Y holds sin θ and MSCALE_X holds cos θ for a rotation, so atan2 recovers θ in
        // −180..180; adding 360 and taking % 360 maps it to 0..360, so −90 becomes 270.
        return ((float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])) + 360) % 360;
    }

    @Test
    public void qiblaFromTheDevicesPlaceAndTheDialFollowsTheSensors() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The sensors are added before the activity is built, so its getDefaultSensor lookups find
        // them.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Granting on the application makes later permission checks pass, and the callback is then
        // called by hand with the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.msg_permission_granted), activity.topText.getText().toString());

        // The location button asks for a fix; the device reports London.
        shadowOf(activity).clickMenuItem(R.id.gps);
        // Resends the London fix every 20 ms for up to 5 s; a stored bearing of 0 is treated as
        // "not yet set".
        for (long end = System.currentTimeMillis() + 5000; activity.getSavedQiblaDirection() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(locations).simulateLocation(place(51.5074, -0.1278));
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        float qibla = activity.getSavedQiblaDirection();
        // The expected bearing from London is 118.99°, within 0.05°.
        assertEquals(118.99, qibla, 0.05);
        // The float is concatenated with its default toString, so the text shows the same digits
        // that getSavedQiblaDirection returns.
        assertEquals(activity.getString(R.string.qibla) + " " + qibla + " " + activity.getString(R.string.degree_from_north), activity.topText.getText().toString());
        assertEquals(View.VISIBLE, activity.qiblaImage.getVisibility());

        // Lying flat, its right side to the north: the phone faces west (270°).
        for (int i = 0; i < 30; i++) {
            // Gravity lies along z when the phone is flat, and the magnetic reading points along
            // +x; a reading whose x is 0 is routed to the accelerometer. Sending 30 rounds lets
            // any smoothing settle.
            for (float[] reading : new float[][] {{0, 0, 9.81f}, {30, 0, -40}}) {
                Sensor sensor = sensors.getDefaultSensor(reading[0] == 0 ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_MAGNETIC_FIELD);
                shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, reading).build());
            }
        }
        assertEquals(270, activity.currentAzimuth, 1);
        // The dial turns by minus the azimuth: −270° ends at 90°.
        assertEquals(90, endAngle(activity.dialImage), 1);
        // The needle sits at qibla minus azimuth, shifted by 360 to stay positive: 118.99 − 270 +
        // 360 = 208.99.
        assertEquals(qibla - 270 + 360, endAngle(activity.qiblaImage), 1);
    }

    // Great-circle bearings towards the Kaaba, as published for these cities.
    @Test
    public void qiblaBearingOfKnownPlaces() {
        // The permission is granted up front here, and the activity is built only to serve as the
        // listener's context.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Each row holds latitude, longitude and the expected bearing in degrees.
        double[][] places = {{40.7128, -74.0060, 58.48}, {-6.2088, 106.8456, 295.15}, {-33.8688, 151.2093, 277.50}, {30.0444, 31.2357, 136.14}};
        for (double[] place : places) {
            double[] bearing = new double[1];
            new CompassAndFavoritesListener(activity, bearing, false).onLocationChanged(place(place[0], place[1]));
            assertEquals(place[2], bearing[0], 0.05);
        }
    }
}
