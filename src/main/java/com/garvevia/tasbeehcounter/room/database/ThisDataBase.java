package com.garvevia.tasbeehcounter.room.database;

import b.s.s;

import app.data.query.DatabaseHolder;
import app.data.query.DatabaseHolderAlt;

/**
 * Subclasses supply both DAO holders; ThisDataBase_Impl creates each one lazily on first request.
 */
public abstract class ThisDataBase extends s {

    public static ThisDataBase instance;
    public abstract DatabaseHolder getNnDao();
    public abstract DatabaseHolderAlt getSupplicationsDao();
}
