/*
 * Static helper with no instances; a0 passes the cursor and column name straight to Room's
 * CursorUtil and returns its index unchanged.
 */
package a.a.a.a;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Cursor column lookup used by the generated queries; hands on to Room's CursorUtil.
 */
public final class a_2 {

    /** The index of the named column; throws IllegalArgumentException when the cursor lacks it. */
    public static int a0(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    private a_2() {
    }
}
