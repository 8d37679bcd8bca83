/*
 * One shared, stateless click listener that dismisses whichever dialog it is attached to, ignoring
 * which button was pressed.
 */
package app.permission;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissClickListener() {
    }
}
