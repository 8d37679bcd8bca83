/*
 * Exercises the qibla compass tab with simulated sensors, location and permissions. setUp grants
 * location permissions and declares a compass and an accelerometer; single tests then take one
 * away. openAtLondon registers both sensor types and a last known GPS fix in London before opening
 * the tab. read then feeds the two sensor listeners with a reading built from heading and tilt
 * angles. The tests inspect the dial and arrow animations, the texts, the arrow's colour filter
 * and the success and alert views.
 */
package com.garvevia.tasbeehcounter.ui.qibla;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvevia.tasbeehcounter.CloseDatabase;
import com.garvevia.tasbeehcounter.MainActivity;
import com.garvevia.tasbeehcounter.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class QiblaFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private QiblaFragment fragment;
    private SensorManager sensors;

    @Before
    public void setUp() {
        // Granted for every test; the permission test denies them again before opening the tab.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        feature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        feature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    private void feature(String name, boolean on) {
        shadowOf(app.getPackageManager()).setSystemFeature(name, on);
    }

    /**
     * Selects a bottom navigation item and runs the resulting transaction before reading the
     * activity's qibla fragment.
     */
    private void tab(int id) {
        activity.mBottomNavigation.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (QiblaFragment) activity.qiblaFragment;
    }

    private void openAtLondon() {
        // Both sensors must be present so getDefaultSensor in send returns them.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, london);
        tab(R.id.qiblaFragment);
    }

    /** A reading facing the azimuth, the device tilted by the pitch and roll (degrees). */
    private void read(double azimuth, double pitch, double roll) {
        // A flat device gives gravity (0,0,1). Pitch tilts it along y and roll along x. The
        // magnetic field lies in the horizontal plane, at azimuth 0 along +y.
        double a = Math.toRadians(azimuth), p = Math.toRadians(pitch), r = Math.toRadians(roll);
        send(Sensor.TYPE_ACCELEROMETER, -Math.sin(r), -Math.sin(p), Math.cos(p) * Math.cos(r));
        send(Sensor.TYPE_MAGNETIC_FIELD, -Math.sin(a), Math.cos(a), 0);
    }

    private void send(int type, double x, double y, double z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type))
                .setValues(new float[]{(float) x * 30, (float) y * 30, (float) z * 30}).build());
    }

    private static float turn(View view, long time) {
        Animation animation = view.getAnimation();
        // Pivot values need an initialized size. Start time 0 makes time the elapsed milliseconds.
        animation.initialize(10, 10, 10, 10);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(time, transformation);
        float[] m = new float[9];
        transformation.getMatrix().getValues(m);
        // atan2 of the skew-Y and scale-X entries gives the rotation angle of the matrix, returned
        // in degrees.
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    private String text(TextView view) {
        // Multi-line labels become one line joined by "|" for simpler comparison.
        return view.getText().toString().replace(System.lineSeparator(), "|");
    }

    @Test
    public void withoutLocationPermissionAsksThroughMainActivity() {
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        tab(R.id.qiblaFragment);
        // The request is made through the activity with request code 101, and no compass manager
        // is created.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(fragment.compassManager);
    }

    @Test
    public void withoutAccelerometerShowsNotEnoughSensors() {
        feature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, false);
        tab(R.id.qiblaFragment);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.not_enough_sensors),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's only negative button reads "cancel"; no compass manager is created.
        assertEquals("cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertNull(fragment.compassManager);
    }

    /**
     * Facing the qibla from London, the needle turning on from where it stopped; tilted there,
     * still no hold-flat alert.
     */
    @Test
    public void readingFacingQiblaTurnsDialAndShowsSuccess() {
        openAtLondon();
        read(120.4, 0, 0);
        // At 700 ms the dial has turned fully to minus the heading, -120.4 degrees.
        assertEquals(-120.4f, turn(fragment.compassDialSecondLayerView, 700), 0.1f);
        // At time 0 the arrow already sits at the qibla bearing minus the heading, 118.99 - 120.4
        // = -1.41 degrees.
        assertEquals(118.99f - 120.4f, turn(fragment.compassDialArrowLayerView, 0), 0.1f);
        assertEquals("120° SE|Your direction", text(fragment.sotwTextView));
        assertEquals("118° SE|Qibla direction", text(fragment.kaabaAtDegreeTextView));
        assertEquals("Distance to the Kaaba   4794 km", text(fragment.distanceAtKaabaView));
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.green), PorterDuff.Mode.SRC_ATOP),
                fragment.compassDialArrowLayerView.getColorFilter());
        assertEquals(View.VISIBLE, fragment.compassSuccessLayOut.getVisibility());
        read(120.4, 0, 0);
        // A second identical reading starts its animation at -120.4, so the dial turns on from
        // where it stopped.
        assertEquals(-120.4f, turn(fragment.compassDialSecondLayerView, 0), 0.1f);
        // A 30 degree pitch still leaves the success view shown and the hold-flat alert hidden.
        read(120.4, 30, 0);
        assertEquals(View.VISIBLE, fragment.compassSuccessLayOut.getVisibility());
        assertEquals(View.INVISIBLE, fragment.compassAlertDialog.getVisibility());
    }

    /** Away from the qibla: grey arrow, bare distance; roll up to 10 passes, pitch beyond 5 alerts. */
    @Test
    public void readingAwayFromQiblaShowsGreyAndHoldFlatAlert() {
        openAtLondon();
        // A roll of 10 degrees raises no alert. With the qibla far off the 350 degree heading, the
        // distance shows only the number.
        read(350.4, 0, 10);
        assertEquals("350° N|Your direction", text(fragment.sotwTextView));
        assertEquals("4794", text(fragment.distanceAtKaabaView));
        assertEquals(new PorterDuffColorFilter(app.getColor(R.color.grayEighty), PorterDuff.Mode.SRC_ATOP),
                fragment.compassDialArrowLayerView.getColorFilter());
        assertEquals(View.INVISIBLE, fragment.compassSuccessLayOut.getVisibility());
        assertEquals(View.INVISIBLE, fragment.compassAlertDialog.getVisibility());
        // A pitch of -6, beyond 5 in magnitude, shows the hold-flat alert.
        read(350.4, -6, 0);
        assertEquals(View.VISIBLE, fragment.compassAlertDialog.getVisibility());
    }

    @Test
    public void leavingTheTabStopsTheSensors() {
        openAtLondon();
        assertTrue(shadowOf(sensors).hasListener(fragment.compassManager));
        // Switching tabs must remove the sensor listener and every location update listener.
        tab(R.id.sebhaFragment);
        assertFalse(shadowOf(sensors).hasListener(fragment.compassManager));
        assertTrue(shadowOf(fragment.compassManager.locationManager).getLocationUpdateListeners().isEmpty());
    }
}
