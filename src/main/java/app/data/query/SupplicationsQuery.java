/*
 * Maps the result of one prepared Room query, run against the database inside a DatabaseHolderAlt,
 * into a list of SupplicationItem objects. The constructor sets the fields once and call() reads
 * them. call() opens a cursor, looks up all eight column positions and walks the rows from first
 * to last, building one item each. It closes the cursor whether the walk finishes or throws.
 */
package app.data.query;

import android.database.Cursor;

import a.a.a.a.a_2;

import app.data.model.SupplicationItem;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class SupplicationsQuery implements Callable<List<SupplicationItem>> {
    public final DatabaseHolderAlt database;
    public final RoomSQLiteQuery query;

    public SupplicationsQuery(DatabaseHolderAlt database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    // Runs only when the collector reclaims this object, so query.release() has no fixed time and may
    // never run.
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<SupplicationItem> call() {
        // The false and null arguments mean no in-memory copy of the cursor and no cancellation
        // signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);

        try {
            final int _cursorIndexOfId = a_2.a0(_cursor, "id");
            final int _cursorIndexOfSupplication = a_2.a0(_cursor, "supplication");
            final int _cursorIndexOfRepeat = a_2.a0(_cursor, "repeat");
            final int _cursorIndexOfTabweeb = a_2.a0(_cursor, "tabweeb");
            final int _cursorIndexOfCategory = a_2.a0(_cursor, "category");
            final int _cursorIndexOfLanguage = a_2.a0(_cursor, "language");
            final int _cursorIndexOfIcon = a_2.a0(_cursor, "icon");
            final int _cursorIndexOfRawid = a_2.a0(_cursor, "rawid");
            // An empty result leaves this list empty, and it is returned as is.
            final List<SupplicationItem> _result = new ArrayList<SupplicationItem>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row exactly once and
            // stops when it returns false.
            while(_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpSupplication;
                _tmpSupplication = _cursor.getString(_cursorIndexOfSupplication);
                final String _tmpRepeat;
                _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
                final String _tmpTabweeb;
                _tmpTabweeb = _cursor.getString(_cursorIndexOfTabweeb);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                final int _tmpRawid;
                _tmpRawid = _cursor.getInt(_cursorIndexOfRawid);
                // Values are passed in table order, so a row with id 5 and rawid 9 yields an item
                // whose first argument is 5 and whose last is 9.
                final SupplicationItem _item = new SupplicationItem(_tmpId,_tmpSupplication,_tmpRepeat,_tmpTabweeb,_tmpCategory,_tmpLanguage,_tmpIcon,_tmpRawid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
