/*
 * Hosts the app's main screen: a toolbar titled with the calendar's weekday, day, month and year,
 * a bottom navigation bar that swaps one of four fragments into a container, and a settings sheet
 * opened from the options menu. onCreate binds the views with ButterKnife, registers itself as the
 * navigation listener before selecting the start item, then starts the location permission flow.
 * That flow builds a PermissionRequest, validates it, and wraps it in a PermissionRequester kept
 * in permissionHelper. It then returns if everything is granted, shows a rationale dialog, or asks
 * the system directly. onRequestPermissionsResult later uses permissionHelper's request code to
 * pick out its own results.
 */
package com.garvevia.tasbeehcounter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.common.utils.calendar.AppCalendar;
import app.permission.LocationPermission;
import app.permission.PermissionCallback;
import app.permission.PermissionDialog;
import app.permission.PermissionRequester;
import app.permission.PermissionRequest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tasbeehcounter.settings.SettingsSheet;
import com.garvevia.tasbeehcounter.ui.CategoriesFragment;
import com.garvevia.tasbeehcounter.ui.NnFragment;
import com.garvevia.tasbeehcounter.ui.qibla.QiblaFragment;
import com.garvevia.tasbeehcounter.ui.sebha.SebhaFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        PermissionCallback {

    @BindView(R.id.main_toolbar)
    public Toolbar mToolBar;

    @BindView(R.id.main_bottom_navigation_xml)
    public BottomNavigationView mBottomNavigation;
    /**
     * Stays null until requestLocationPermissions runs; onRequestPermissionsResult reads its
     * request code.
     */
    public PermissionRequester permissionHelper;

    /**
     * Each tab keeps one fragment instance for the activity's lifetime, so selecting a tab again
     * puts that same instance back into the container.
     */
    public final Fragment categoriesFragment = new CategoriesFragment();
    public final Fragment sebhaFragment = new SebhaFragment();
    public final Fragment nnFragment = new NnFragment();
    public final Fragment qiblaFragment = new QiblaFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come first, since mToolBar and mBottomNavigation are null until then.
        ButterKnife.bind(this);

        // The listener is registered before the item is selected, so the start selection runs
        // onNavigationItemSelected. supplicationsFragment matches none of the three ids checked
        // there, so categoriesFragment is shown first.
        mBottomNavigation.setOnNavigationItemSelectedListener(this);
        mBottomNavigation.setSelectedItemId(R.id.supplicationsFragment);

        AppCalendar calendar = new AppCalendar();
        // The title reads weekday : day - month - year, with weekday and month as full names in
        // the default locale and day and year as numbers.
        mToolBar.setTitle(
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
                        + " : " + calendar.get(Calendar.DAY_OF_MONTH)
                        + " - " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                        + " - " + calendar.get(Calendar.YEAR));

        // Installing the toolbar as the action bar lets onCreateOptionsMenu place the settings
        // item on it.
        setSupportActionBar(mToolBar);

        requestLocationPermissions();
    }

    /**
     * Asks for coarse and fine location access under request code 101, with this activity as host,
     * context and callback.
     */
    public void requestLocationPermissions() {
        PermissionRequest builder = new PermissionRequest();
        builder.activity = this;
        builder.context = this;
        builder.useFragment = false;
        builder.requestCode = 101;
        builder.callback = this;
        LocationPermission[] requested = {LocationPermission.COARSE_LOCATION, LocationPermission.FINE_LOCATION};
        builder.permissions = new ArrayList<>();
        for (LocationPermission permission : requested) {
            // Each enum constant is mapped to its Android permission string by its ordinal
            // position.
            switch (permission.ordinal()) {
                case 0:
                    builder.permissions.add("android.permission.ACCESS_FINE_LOCATION");
                    break;
                case 1:
                    builder.permissions.add("android.permission.ACCESS_COARSE_LOCATION");
                    break;
            }
        }
        // These checks reject a request that has no callback, no context, no permissions or no
        // request code before any requester is built.
        if (builder.callback == null) {
            throw new NullPointerException("Permission listener can not be null");
        }
        if (builder.context == null) {
            throw new NullPointerException("Context can not be null");
        }
        if (builder.permissions.size() == 0) {
            throw new IllegalArgumentException("Not asking for any permission. At least one permission is expected before calling build()");
        }
        if (builder.requestCode == -1) {
            throw new IllegalArgumentException("Request code is missing");
        }

        PermissionRequester requester = new PermissionRequester(builder, null);
        permissionHelper = requester;

        // The remaining steps read the context and permission list from the requester rather than
        // the builder.
        Context context = requester.context;
        boolean allGranted = true;
        for (String permission : requester.permissions.toArray(new String[0])) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // If every listed permission is already granted there is nothing to ask, so neither a
        // dialog nor a system prompt appears.
        if (allGranted) {
            return;
        }

        // Check whether a rationale should be shown for any of the permissions
        String[] permissions = requester.permissions.toArray(new String[0]);
        // One permission for which the system advises a rationale is enough to set showRationale.
        // The fragment path checks through the fragment's host activity and skips that permission
        // when the host is null. useFragment was set false above, so the activity branch applies
        // here.
        if (requester.useFragment) {
            for (String permission : permissions) {
                FragmentActivity host = requester.fragment.getActivity();
                if (host != null && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                    requester.showRationale = true;
                }
            }
        } else {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requester.activity, permission)) {
                    requester.showRationale = true;
                }
            }
        }

        // With a rationale the user first sees a dialog whose give-permission button goes to
        // requester.onDialogClick; otherwise the system request is made at once.
        if (requester.showRationale) {
            // The dialog is created on first use and then shared through the static field.
            if (PermissionDialog.instance == null) {
                PermissionDialog.instance = new PermissionDialog();
            }
            PermissionDialog dialog = PermissionDialog.instance;
            dialog.showDialog(requester.context, requester.context.getString(R.string.location_permission_Rational_Message),
                    requester.context.getString(R.string.give_permission), requester::onDialogClick,
                    requester.context.getString(R.string.later), false);
        } else {
            requester.requestPermissions();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any item id other than the three checked falls through to categoriesFragment.
        Fragment fragment;
        if (item.getItemId() == R.id.sebhaFragment) {
            fragment = sebhaFragment;
        } else if (item.getItemId() == R.id.nnFragment) {
            fragment = nnFragment;
        } else if (item.getItemId() == R.id.qiblaFragment) {
            fragment = qiblaFragment;
        } else {
            fragment = categoriesFragment;
        }
        // replace removes whatever fragment the container holds, so only one tab's content is
        // shown at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment_container, fragment)
                .commit();
        // Returning true tells the navigation view to mark the tapped item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here and consumed by returning true; every other item
        // goes to the superclass.
        if (item.getItemId() == R.id.menu_main_action_settings) {
            SettingsSheet settingsSheet = new SettingsSheet();
            settingsSheet.show(getSupportFragmentManager(), "settings sheet");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results that carry any other request code are ignored.
        if (permissionHelper.requestCode != requestCode) {
            return;
        }

        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // grantResults and permissions are paired by index, so each permission goes to granted or
        // denied according to its own result.
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[index]);
            } else {
                denied.add(permissions[index]);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        System.runFinalization();
        System.gc();
        super.onDestroy();
    }
}
