package app.data.query;

import b.s.s;

/**
 * Same shape as DatabaseHolder; the supplications queries take this type.
 */
public final class DatabaseHolderAlt {
  public final s database;

  public DatabaseHolderAlt(final s database) {
    this.database = database;
  }
}
