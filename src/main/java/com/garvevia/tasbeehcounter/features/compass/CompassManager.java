/*
 * start registers this object for accelerometer and magnetometer events and for GPS and network
 * location updates; stop undoes both. onLocationChanged caches the location and precomputes
 * qiblaDegree and distance from it. onSensorChanged combines the latest gravity and geomagnetic
 * vectors into an orientation and hands it to listener together with those cached values. Set
 * listener before events arrive; nothing is passed on until both sensors have reported at least
 * once and a location is known.
 */
package com.garvevia.tasbeehcounter.features.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to the accelerometer and the magnetic field sensor and hands each reading to listener:
 * the azimuth, pitch and roll of the device, and the qibla direction and distance from the device's
 * location. Readings are handed on once a location is known. Needs a location permission.
 */
public class CompassManager implements SensorEventListener, LocationListener {
    /**
     * Fixed destination, in decimal degrees, of both qiblaDirection and distanceToKaaba.
     */
    public static final double KAABA_LATITUDE = 21.4225;
    public static final double KAABA_LONGITUDE = 39.8262;
    /**
     * Mean Earth radius; the computed distance scales linearly with it.
     */
    public static final double EARTH_RADIUS_KM = 6371.0;
    /**
     * Tried in this order by start; a provider the device does not have is skipped.
     */
    public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /**
     * Read on every sensor event; while it is null, readings are dropped but the sensors stay
     * registered.
     */
    public CompassListener listener;
    public final SensorManager sensorManager;
    public final LocationManager locationManager;
    public Location location;
    /** The qibla direction and the distance in whole kilometres from location, set when it changes. */
    public float qiblaDegree;
    public int distance;

    /**
     * Latest raw vectors from each sensor; the has flags stay false until the first event of each
     * type, so no rotation is ever computed from a vector that was never filled.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public boolean hasGravity;
    public boolean hasGeomagnetic;

    public CompassManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        // Both sensors use the same game rate, faster than the default UI rate, so their readings
        // arrive at a similar pace.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                // The last known fix is fed in first, so a bearing is ready before any update
                // arrives; it may be null, which onLocationChanged ignores.
                onLocationChanged(locationManager.getLastKnownLocation(provider));
                // Further updates come at most every 10000 ms and only after 100 m of movement.
                locationManager.requestLocationUpdates(provider, 10000, 100, this);
            }
        }
    }

    public void stop() {
        // One call removes both sensor registrations at once.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values are copied; each event refreshes its own vector and
            // leaves the other at its last value.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // getRotationMatrix returns false when the vectors give no valid matrix, such as when
        // gravity is near zero; that reading is then dropped.
        float[] rotation = new float[9];
        if (!hasGravity || !hasGeomagnetic || location == null || listener == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // getOrientation gives the azimuth in radians from -pi to pi; adding 360 and taking the
        // remainder maps it to 0 to 360, so -90 becomes 270.
        float azimuth = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // Pitch and roll are rounded to whole degrees, while the azimuth keeps its fraction.
        int pitch = (int) Math.round(Math.toDegrees(orientation[1]));
        int roll = (int) Math.round(Math.toDegrees(orientation[2]));
        listener.onNewAzimuth(azimuth, pitch, roll, qiblaDegree, distance);
    }

    /** The initial great-circle bearing from the place to the Kaaba, in degrees from north, 0 to 360. */
    public static double qiblaDirection(double latitude, double longitude) {
        double fromLatitude = Math.toRadians(latitude);
        double toLatitude = Math.toRadians(KAABA_LATITUDE);
        double deltaLongitude = Math.toRadians(KAABA_LONGITUDE - longitude);
        // Initial-bearing formula on a sphere; atan2 picks the quadrant from the signs of y and x.
        double y = Math.sin(deltaLongitude) * Math.cos(toLatitude);
        double x = Math.cos(fromLatitude) * Math.sin(toLatitude)
                - Math.sin(fromLatitude) * Math.cos(toLatitude) * Math.cos(deltaLongitude);
        // atan2 gives -180 to 180, and the shift maps that to 0 to 360; from New York at 40.7128,
        // -74.0060 the result is about 58.5.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** The great-circle distance from the place to the Kaaba in kilometres (haversine formula). */
    public static double distanceToKaaba(double latitude, double longitude) {
        double deltaLatitude = Math.toRadians(KAABA_LATITUDE - latitude);
        double deltaLongitude = Math.toRadians(KAABA_LONGITUDE - longitude);
        // a is the haversine of the central angle; 2·asin(sqrt(a)) recovers the angle, and the
        // radius turns it into kilometres. From London at 51.5074, -0.1278 this gives about 4790.
        double a = Math.pow(Math.sin(deltaLatitude / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(KAABA_LATITUDE)) * Math.pow(Math.sin(deltaLongitude / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // A null fix, or one with an earlier getTime than the held one, is ignored, so an older
        // last-known fix from the second provider does not replace a newer one; a fix with an
        // equal time does replace it.
        if (newLocation != null && (location == null || newLocation.getTime() >= location.getTime())) {
            location = newLocation;
            qiblaDegree = (float) qiblaDirection(location.getLatitude(), location.getLongitude());
            // Computed once per location here, so sensor events, which come far more often, do not
            // redo the trigonometry.
            distance = (int) Math.round(distanceToKaaba(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
