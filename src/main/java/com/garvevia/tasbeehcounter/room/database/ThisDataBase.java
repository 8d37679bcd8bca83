/*
 * Declares the Room database type: a public static instance slot, plus two abstract accessors that
 * ThisDataBase_Impl implements to return its data holders.
 */
package com.garvevia.tasbeehcounter.room.database;

import androidx.room.RoomDatabase;

import app.data.query.DatabaseHolder;
import app.data.query.DatabaseHolderAlt;

public abstract class ThisDataBase extends RoomDatabase {

    public static ThisDataBase instance;
    public abstract DatabaseHolder getNnDao();
    public abstract DatabaseHolderAlt getSupplicationsDao();
}
