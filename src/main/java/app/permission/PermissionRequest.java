/*
 * Mutable set of public fields that callers fill in before passing it to the PermissionRequester
 * constructor, which copies each one.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Holds the settings handed to a PermissionRequester.
 */
public class PermissionRequest {

    public Activity activity;
    public boolean useFragment;
    public Fragment fragment;
    public ArrayList<String> permissions;
    /**
     * Stays -1 unless a caller sets it, and PermissionRequester passes it on unchanged.
     */
    public int requestCode = -1;
    public PermissionCallback callback;
    public Context context;

    public PermissionRequest() {
    }
}
