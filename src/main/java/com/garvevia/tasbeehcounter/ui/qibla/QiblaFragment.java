/*
 * Drives a qibla compass screen from location permission and sensor state. onCreate either asks
 * the hosting MainActivity for location permission or builds an OrientationHelper and, when
 * compass and accelerometer features exist, a CompassManager whose listener pushes each reading
 * onto the UI thread and runs five update steps in a fixed order. The steps share lastAzimuth:
 * rotateNeedle writes it and rotateArrowLayers reads it afterwards, and updateAlertVisibility
 * reads the success layout visibility that updateSuccessState has just set. Lifecycle callbacks
 * start and stop the manager, and the bound views are released in onDestroyView.
 */
package com.garvevia.tasbeehcounter.ui.qibla;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvevia.tasbeehcounter.MainActivity;
import com.garvevia.tasbeehcounter.R;

import app.permission.PermissionDialog;

import com.garvevia.tasbeehcounter.features.compass.CompassListener;
import com.garvevia.tasbeehcounter.features.compass.CompassManager;
import com.garvevia.tasbeehcounter.features.compass.OrientationHelper;

public class QiblaFragment extends Fragment {
    public Unbinder unbinder;
    @BindView(R.id.sotw_Text_View_xml)
    public TextView sotwTextView;
    @BindView(R.id.kaaba_Degree_Text_View_xml)
    public TextView kaabaAtDegreeTextView;
    @BindView(R.id.distance_at_kaaba_text_xml)
    public TextView distanceAtKaabaView;
    @BindView(R.id.compass_success_view)
    public RelativeLayout compassSuccessLayOut;
    @BindView(R.id.compass_place_phone_flat_xml)
    public RelativeLayout compassAlertDialog;
    @BindView(R.id.compass_Dial_View_first_layer)
    public AppCompatImageView compassDialFirstLayerView;
    @BindView(R.id.compass_Dial_View_arrow_layer)
    public AppCompatImageView compassDialArrowLayerView;
    @BindView(R.id.compass_Dial_View_second_layer)
    public AppCompatImageView compassDialSecondLayerView;
    /**
     * Previous azimuth handed to rotateNeedle, the start angle of the next needle animation; it is
     * 0 before the first event, so the first swing starts from 0.
     */
    public float lastAzimuth = 0f;
    @BindView(R.id.compass_Dial_View_third_layer)
    public AppCompatImageView compassDialThirdLayerView;
    @BindView(R.id.compass_Dial_View_fourth_layer)
    public AppCompatImageView compassDialFourthLayerView;
    @BindView(R.id.compass_Dial_View_fifth_layer)
    public AppCompatImageView compassDialViewFifthLayerView;
    public OrientationHelper orientationHelper;
    public CompassManager compassManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is requested only when both fine and coarse location are denied; either grant
        // is enough to build the helpers.
        if (ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The cast throws ClassCastException if the fragment is hosted by any activity other
            // than MainActivity.
            MainActivity activity = (MainActivity) requireActivity();
            activity.requestLocationPermissions();
        } else {
            // Nothing below runs without a location grant, so orientationHelper and compassManager
            // stay null until onCreate runs again with permission.
            orientationHelper = new OrientationHelper(getActivity());
            PackageManager PM = requireActivity().getPackageManager();

            // Both features must be reported; otherwise no manager is made and the sensors dialog
            // is shown instead.
            if (PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) &&
                    PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
                compassManager = new CompassManager(requireActivity());
                CompassListener compassListener = (azimuth, pitch, roll, qiblaDegree, distance1) ->
                        requireActivity().runOnUiThread(() -> {
                            // rotateNeedle must run before rotateArrowLayers, because it sets
                            // lastAzimuth to this azimuth, which the arrow rotation then
                            // subtracts.
                            rotateNeedle(azimuth);
                            updateTextViews(azimuth, qiblaDegree);
                            rotateArrowLayers(azimuth, qiblaDegree);
                            updateSuccessState(azimuth, qiblaDegree, distance1);
                            // Runs last since it checks the success layout visibility chosen by
                            // updateSuccessState on this same reading.
                            updateAlertVisibility(pitch, roll);
                        });

                compassManager.listener = compassListener;
            } else {
                // The dialog instance is a shared static, created on first need and reused by
                // later calls.
                if (PermissionDialog.instance == null) {
                    PermissionDialog.instance = new PermissionDialog();
                }
                PermissionDialog.instance.showDialog(getActivity(),
                        getString(R.string.not_enough_sensors),
                        null, null, "cancel", true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qibla, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if (compassManager != null) {
            compassManager.stop();
        }
        System.runFinalization();
        System.gc();
        super.onDestroyView();
    }

    /**
     * This function updates the 2nd , and 4th layers (needle ,and setOfThreeLights) inside the compass visual
     *
     * @param degree is the directed angle of the device relative to the magnetic north
     */
    public final void rotateNeedle(float degree) {
        // Both angles are negated so the dial turns against the heading, pivoting on the view
        // centre: lastAzimuth 10 and degree 30 animate from -10 to -30.
        Animation animation = new RotateAnimation(-lastAzimuth, -degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        lastAzimuth = degree;

        animation.setDuration(700);
        animation.setRepeatCount(0);
        // Fill-after keeps the final rotation once the 700 ms animation ends, so the layers stay
        // at -degree instead of snapping back.
        animation.setFillAfter(true);

        // One animation object drives both layers, keeping them in step.
        compassDialSecondLayerView.startAnimation(animation);
        compassDialFourthLayerView.startAnimation(animation);
    }

    /**
     * This function updates the arrow, 1st , 3rd , and 5th layers (arrowLayer and 2 Layers of 4 arrows)
     * inside the compass visual
     *
     * @param azimuth       is the directed angle of the device relative to the magnetic north
     * @param kaabaNeedleDegree is the directed angle from the device to Kaaba Makkah
     */
    public void rotateArrowLayers(float azimuth, float kaabaNeedleDegree) {
        // lastAzimuth already equals azimuth here, so with qibla 120 and azimuth 30 this gives 90
        // and the arrows animate from 90 to -30.
        float kaabaDegree = kaabaNeedleDegree - lastAzimuth;

        Animation animation = new RotateAnimation(kaabaDegree, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(700);
        animation.setRepeatCount(0);

        animation.setFillAfter(true);

        compassDialArrowLayerView.startAnimation(animation);
        compassDialFirstLayerView.startAnimation(animation);

        // 2 layers of 4 arrows
        compassDialThirdLayerView.startAnimation(animation);
        compassDialViewFifthLayerView.startAnimation(animation);

    }


    // Formats both angles on every sensor event
    public final void updateTextViews(float degree, float qiblaDegree) {
        // Each text is the formatted angle, the platform line separator, then a title string
        // resource.
        String formattedDegrees = String.format("%s%s%s", orientationHelper.formatDegrees(degree),
                System.lineSeparator(), getString(R.string.sotw_title));
        sotwTextView.setText(formattedDegrees);

        String formattedQiblaDegrees = String.format("%s%s%s", orientationHelper.formatDegrees(qiblaDegree),
                System.lineSeparator(), getString(R.string.qibla_fragment));
        kaabaAtDegreeTextView.setText(formattedQiblaDegrees);
    }

    public final void updateSuccessState(float azimuth, float qiblaAngle, int distance) {
        // Angles are truncated to int before comparing against a window of five degrees either
        // side, across north: azimuth 118.7 gives 113..123, qibla 120.9 is tested as 120, and
        // azimuth 358 takes in qibla 2.
        int offQibla = ((int) qiblaAngle - (int) azimuth + 540) % 360 - 180;
        // For whole angles in 0..359 offQibla falls in -180..179; qibla 2 and azimuth 358 give (2
        // - 358 + 540) % 360 - 180 = 4, inside the window.
        if (orientationHelper.isWithin(offQibla, -5, 5)) {
            compassSuccessLayOut.setVisibility(View.VISIBLE);
            // The distance integer is shown with its title and a km suffix only while aligned.
            String formattedDistance = String.format("%s   %s km", getString(R.string.
                    qibla_distance_title), distance);

            distanceAtKaabaView.setText(formattedDistance);
            // Tint the arrow layer green once the device faces the Kaaba
            compassDialArrowLayerView.setColorFilter(getResources().getColor(R.color.green));

        } else if (!orientationHelper.isWithin(offQibla, -5, 5)) {
            compassDialArrowLayerView.setColorFilter(getResources().getColor(R.color.grayEighty));
            distanceAtKaabaView.setText(String.valueOf(distance));
            // INVISIBLE is the state updateAlertVisibility checks before showing the flat-phone
            // alert.
            compassSuccessLayOut.setVisibility(View.INVISIBLE);

        }
    }

    public final void updateAlertVisibility(int pitch, int roll) {
        // The alert shows only while off target and tilted, with pitch outside -5..5 or roll
        // outside -10..10: pitch 8 with roll 0 shows it, while an aligned reading hides it
        // whatever the tilt.
        if ((!orientationHelper.isWithin(pitch, -5, 5) ||
                !orientationHelper.isWithin(roll, -10, 10))
                && compassSuccessLayOut.getVisibility() == View.INVISIBLE) {
            compassAlertDialog.setVisibility(View.VISIBLE);
        } else {
            compassAlertDialog.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stop is called from both onPause and onStop, and start from both onResume and onStart.
        // Each checks for a manager that onCreate never built.
        if (compassManager != null) {
            compassManager.stop();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (compassManager != null) {
            compassManager.stop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (compassManager != null) {
            compassManager.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From a stopped state both onStart and onResume call start in turn, so it runs twice.
        if (compassManager != null) {
            compassManager.start();
        }
    }

}
