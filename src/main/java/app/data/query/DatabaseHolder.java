/*
 * Wraps one RoomDatabase in a final field that NnQuery reads to run its query.
 */
package app.data.query;

import androidx.room.RoomDatabase;

public final class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(final RoomDatabase database) {
        this.database = database;
    }
}
