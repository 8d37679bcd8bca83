/*
 * Single-field RoomDatabase wrapper from which the four supplication query classes read their
 * database.
 */
package app.data.query;

import androidx.room.RoomDatabase;

public final class DatabaseHolderAlt {
  public final RoomDatabase database;

  public DatabaseHolderAlt(final RoomDatabase database) {
    this.database = database;
  }
}
