/*
 * Concrete Room database over the two tables nn_table and supplications. Each accessor lazily
 * builds one holder per database, using double-checked locking on a volatile field.
 * createOpenHelper wires a DatabaseOpenHelper with schema version 1 and the identity hash into
 * Room's open callback. createInvalidationTracker registers both tables, so LiveData built on this
 * database reruns when either table changes. clearAllTables empties both tables in one transaction
 * and then compacts the file.
 */
package com.garvevia.tasbeehcounter.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.query.DatabaseHolder;
import app.data.query.DatabaseHolderAlt;
import app.data.schema.DatabaseOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class ThisDataBase_Impl extends ThisDataBase {
    public volatile DatabaseHolder nnDao;

    public volatile DatabaseHolderAlt supplicationsDao;

    @Override
    public DatabaseHolder getNnDao() {
        // Fast path without locking; because the field is volatile, a holder published by another
        // thread is seen fully built here.
        if (nnDao != null) {
            return nnDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one holder.
                if(nnDao == null) {
                    nnDao = new DatabaseHolder(this);
                }
                return nnDao;
            }
        }
    }

    @Override
    public DatabaseHolderAlt getSupplicationsDao() {
        if (supplicationsDao != null) {
            return supplicationsDao;
        } else {
            synchronized(this) {
                if(supplicationsDao == null) {
                    supplicationsDao = new DatabaseHolderAlt(this);
                }
                return supplicationsDao;
            }
        }
    }

    /** The identity hash that DatabaseOpenHelper writes into room_master_table. */
    public static final String IDENTITY_HASH = "37df1a5d6c1c83554806836d276290b7";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same hash is passed as both the identity and the legacy hash, so RoomOpenHelper
        // compares the file's stored hash against this single value.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new DatabaseOpenHelper(this, 1), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty view and shadow-table maps; only the two table names are tracked, and they are the
        // names the UI's createLiveData calls watch.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "nn_table", "supplications");
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, so deletes always run in the background.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `nn_table`");
            db.execSQL("DELETE FROM `supplications`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint happens even when a delete throws. VACUUM is
            // skipped while an outer transaction is still open, because SQLite refuses VACUUM
            // inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Keeps the opened database and starts tracking its tables, as Room needs on each open. */
    public void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
