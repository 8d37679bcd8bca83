/*
 * Static-only helpers behind a private constructor; both methods pass their arguments unchanged to
 * ButterKnife's Utils, and who is passed through for the failure message.
 */
package c.c;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups used by the _ViewBinding classes; hands on to ButterKnife's Utils.
 */
public final class c_2 {

    /** The view with the id, cast to the class; throws when it is missing or of another type. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** The view with the id; throws when it is missing. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    private c_2() {
    }
}
