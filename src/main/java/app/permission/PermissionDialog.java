/*
 * Builds and shows an alert dialog titled with the app name. It has an optional positive button
 * wired to the caller's listener and an optional negative button that only dismisses.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.garvevia.tasbeehcounter.R;

public class PermissionDialog {

    public static PermissionDialog instance;

    public void showDialog(Context context, String message, String positiveButton, DialogInterface.OnClickListener positiveListener, String negativeButton, boolean cancelable) {
        DismissClickListener dismissClickListener = DismissClickListener.instance;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        // Context.getDrawable(int) exists from API 21, so older devices show the dialog without an
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setIcon(context.getDrawable(R.drawable.splash_screen_logo));
        // A null label leaves the button out entirely.
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, positiveListener);
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, dismissClickListener);
        }
        builder.setTitle(context.getString(R.string.app_name));

        builder.create().show();
    }

    public PermissionDialog() {
    }
}
