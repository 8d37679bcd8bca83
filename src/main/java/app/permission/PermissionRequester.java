/*
 * Copies the settings of a PermissionRequest and asks Android for the listed permissions, through
 * the stored Fragment or the stored Activity depending on useFragment.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * This class is used to request a permission
 */
public class PermissionRequester {

    public final Activity activity;
    public final Fragment fragment;
    public final boolean useFragment;
    public final int requestCode;
    public final ArrayList<String> permissions;
    public final PermissionCallback callback;
    public final Context context;
    public boolean showRationale;

    public PermissionRequester(PermissionRequest permissionRequest, PermissionHandler permissionHandler) {
        activity = permissionRequest.activity;
        requestCode = permissionRequest.requestCode;
        permissions = permissionRequest.permissions;
        callback = permissionRequest.callback;
        context = permissionRequest.context;
        useFragment = permissionRequest.useFragment;
        fragment = permissionRequest.fragment;

    }

    /**
     * When useFragment is true, fragment must be non-null, and when it is false, activity must be.
     * permissions must be non-null in both cases.
     */
    public final void requestPermissions() {
        if (useFragment) {
            Fragment f = fragment;
            f.requestPermissions(permissions.toArray(new String[0]), requestCode);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Matches the DialogInterface.OnClickListener signature, ignores both arguments and repeats
     * the permission request.
     */
    public void onDialogClick(DialogInterface dialog, int which) {
        requestPermissions();
    }
}
