package app.data.query;

import b.s.s;

/**
 * Wraps one database object so NnQuery reaches it through a final field.
 */
public final class DatabaseHolder {
    public final s database;

    public DatabaseHolder(final s database) {
        this.database = database;
    }
}
