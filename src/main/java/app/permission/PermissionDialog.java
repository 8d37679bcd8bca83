package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import b.b.k.i;
import b.b.k.l;

import com.garvevia.tasbeehcounter.R;

public class PermissionDialog {

    public static PermissionDialog instance;

    /**
     * Title is always the app name; a null button label leaves that button out.
     */
    public void showDialog(Context context, String message, String positiveButton, DialogInterface.OnClickListener positiveListener, String negativeButton, boolean cancelable) {
        DismissClickListener dismissClickListener = DismissClickListener.instance;
        l builder = new l(context);
        i mAlertParams = builder.a;
        mAlertParams.m = cancelable;
        mAlertParams.h = message;
        // Context.getDrawable exists only from API 21, so older devices show no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.a.d = context.getDrawable(R.drawable.splash_screen_logo);
        if (positiveButton != null) {
            builder.a.i = positiveButton;
            builder.a.j = positiveListener;
        }
        // The negative label always gets the shared dismiss listener, so it only closes.
        if (negativeButton != null) {
            builder.a.k = negativeButton;
            builder.a.l = dismissClickListener;
        }
        builder.a.f = context.getString(R.string.app_name);

        builder.a().show();
    }

    public PermissionDialog() {
    }
}
