/*
 * Turns the rows of one prepared Room query into a list of AllahName objects. The constructor
 * stores a DatabaseHolder and the query. call() opens a cursor on them, finds the four column
 * positions once, builds one object per row in cursor order and closes the cursor before
 * returning.
 */
package app.data.query;

import android.database.Cursor;

import a.a.a.a.a_2;

import app.data.model.AllahName;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class NnQuery implements Callable<List<AllahName>> {
    public final DatabaseHolder database;
    public final RoomSQLiteQuery query;

    public NnQuery(DatabaseHolder database, RoomSQLiteQuery query) {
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
    public List<AllahName> call() {
        // Passing false and null means Room neither copies the cursor into memory nor watches a
        // cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
        try {
            final int _cursorIndexOfMeaning = a_2.a0(_cursor, "meaning");
            final int _cursorIndexOfLanguage = a_2.a0(_cursor, "language");
            final int _cursorIndexOfId = a_2.a0(_cursor, "id");
            final int _cursorIndexOfName = a_2.a0(_cursor, "name");
            // Sized to the row count, so a query with no rows returns an empty list, never null.
            final List<AllahName> _result = new ArrayList<AllahName>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpMeaning;
                _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // Arguments follow the table's column order, so meaning "m", language "en", id 3
                // and name "n" give new AllahName("m", "en", 3, "n").
                final AllahName _item = new AllahName(_tmpMeaning,_tmpLanguage,_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Reached even if a read throws.
            _cursor.close();
        }
    }
}
