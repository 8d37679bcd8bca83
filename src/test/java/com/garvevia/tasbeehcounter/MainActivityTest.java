/*
 * Robolectric tests of MainActivity: the toolbar's date title, the tab-to-fragment mapping, and
 * the location permission flow through PermissionRequest and PermissionRequester. Each test builds
 * the activity through start, which also runs pending main-thread work, and CloseDatabase closes
 * the shared database afterwards. Permissions and rationale flags are set on the shadows before
 * start, because the activity asks for them while starting.
 */
package com.garvevia.tasbeehcounter;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;


import app.permission.PermissionRequest;
import app.permission.PermissionRequester;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup drives the activity to resumed; idle then runs work posted during startup, such as
     * fragment transactions.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The fragment now in the main container, compared by identity with the activity's fragment
     * fields.
     */
    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    /** The app starts with today's date as the toolbar title and the categories tab shown. */
    @Test
    public void startsWithDateTitleAndFirstTab() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        // %tA is the weekday, %te the unpadded day of the month, %tB the month name and %tY the
        // year, all in the default locale and joined by " : " and " - ".
        assertEquals(String.format("%tA : %<te - %<tB - %<tY", Calendar.getInstance()), toolbar.getTitle());
        // assertSame requires the activity's own fragment object, not an equal new one.
        assertSame(activity.categoriesFragment, shown(activity));
    }

    /** A click on each tab shows its fragment. */
    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = start();
        // The two arrays pair by index; the categories tab comes last, so the loop also checks
        // that it returns after the other tabs have been shown.
        int[] tabs = {R.id.sebhaFragment, R.id.nnFragment, R.id.qiblaFragment, R.id.supplicationsFragment};
        Fragment[] fragments = {activity.sebhaFragment, activity.nnFragment, activity.qiblaFragment,
                activity.categoriesFragment};
        for (int i = 0; i < tabs.length; i++) {
            // Clicking the tab's view and then idling lets the fragment transaction commit before
            // the check.
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(fragments[i], shown(activity));
        }
    }

    /** With both location permissions granted nothing is asked. */
    @Test
    public void grantedAsksNothing() {
        // Granted before start, since the permission check runs during startup.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        assertNull(shadowOf(start()).getLastRequestedPermission());
        // No rationale dialog is shown either.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** With no rationale due the system request is made at once; results of other codes are ignored. */
    @Test
    public void requestsAtOnceAndIgnoresOtherCodes() {
        MainActivity activity = start();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Coarse comes before fine, under code 101.
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        // A granted result under code 102 brings no dialog.
        activity.onRequestPermissionsResult(102, new String[0], new int[]{0});
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Where a rationale is due the dialog shows: "later" only closes, "give permission" requests. */
    @Test
    public void rationaleDialog() {
        // Flagging only the fine permission is enough for the dialog to show.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        assertEquals(app.getString(R.string.location_permission_Rational_Message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
        ImageView icon = dialog.findViewById(android.R.id.icon);
        // getCreatedFromResId ties the dialog's icon to the splash logo resource.
        assertEquals(R.drawable.splash_screen_logo, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The negative button closes the dialog and makes no system request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Called again to bring the dialog back, since the first one was dismissed.
        activity.requestLocationPermissions();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button then makes the system request under code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** A request made for a fragment asks through that fragment, also from the dialog's button. */
    @Test
    public void fragmentRequestAsksThroughItsFragment() {
        MainActivity activity = start();
        PermissionRequest request = new PermissionRequest();
        request.fragment = activity.categoriesFragment;
        request.useFragment = true;
        request.requestCode = 7;
        request.permissions = new ArrayList<>(Arrays.asList(ACCESS_FINE_LOCATION));
        // The positive-button handler is called directly, as a click on the dialog would call it,
        // with no dialog shown.
        new PermissionRequester(request, null).onDialogClick(null, DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The low 16 bits hold the fragment's code 7; the fragment machinery sets the upper bits
        // when the request reaches the activity.
        assertEquals(7, asked.requestCode & 0xffff);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, asked.requestedPermissions);
    }
}
