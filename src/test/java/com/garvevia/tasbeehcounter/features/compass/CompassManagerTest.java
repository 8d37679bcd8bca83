/*
 * Drives CompassManager through Robolectric's shadow sensor and location managers. readAt injects
 * a location and then sends one accelerometer and one magnetometer event. The listener lambda
 * copies the azimuth, bearing and distance into got for the asserts.
 */
package com.garvevia.tasbeehcounter.features.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * got[0] is the azimuth, got[1] the qibla bearing and got[2] the distance; all stay zero until
     * the listener first runs.
     */
    private final float[] got = new float[3];
    private long updates;

    private void readAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each fix gets a later elapsed time, 20 s after the one before.
        location.setElapsedRealtimeNanos(++updates * 20_000_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        // Sensor events are sent after the location, since onSensorChanged passes nothing on until
        // a location exists.
        read();
    }

    private void read() {
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            // The device lies flat, with gravity on z and the field along negative x, a pose the
            // test expects to give an azimuth of 90.
            float[] values = type == Sensor.TYPE_ACCELEROMETER ? new float[]{0, 0, 9.8f} : new float[]{-20, 0, -40};
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
        }
    }

    /** Nothing before a location; then the known bearings and distances from New York and London. */
    @Test
    public void qiblaBearingAndDistanceFromKnownPlaces() {
        // The sensors are added before start, so getDefaultSensor finds them when start registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        CompassManager manager = new CompassManager(app);
        manager.listener = (azimuth, pitch, roll, qiblaDegree, distance) -> {
            got[0] = azimuth;
            got[1] = qiblaDegree;
            got[2] = distance;
        };
        manager.start();
        read();
        // got is still zero: the sensor events came before any location, so the listener was never
        // called.
        assertEquals(0, got[2], 0);
        readAt(40.7128, -74.0060);
        // From New York: azimuth 90, bearing 58.5 within 0.5 degrees, distance 10300 within 60 km.
        assertEquals(90, got[0], 0.01);
        assertEquals(58.5, got[1], 0.5);
        assertEquals(10300, got[2], 60);
        // A second location replaces the first, and both the bearing and the distance are
        // recomputed from it.
        readAt(51.5074, -0.1278);
        assertEquals(119, got[1], 0.5);
        assertEquals(4790, got[2], 50);
    }
}
