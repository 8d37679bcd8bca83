package com.garvevia.tasbeehcounter.room.database;

import app.data.query.DatabaseHolder;
import app.data.query.DatabaseHolderAlt;

public final class ThisDataBase_Impl extends ThisDataBase {
    /**
     * Volatile so the unlocked first read in the getters never sees a half-built holder.
     */
    public volatile DatabaseHolder nnDao;

    public volatile DatabaseHolderAlt supplicationsDao;

    @Override
    public DatabaseHolder getNnDao() {
        if (nnDao != null) {
            return nnDao;
        } else {
            // Check again under the lock so that threads racing past the first check still share
            // one DatabaseHolder.
            synchronized(this) {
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
            // Same double-checked pattern as getNnDao, giving one DatabaseHolderAlt per database.
            synchronized(this) {
                if(supplicationsDao == null) {
                    supplicationsDao = new DatabaseHolderAlt(this);
                }
                return supplicationsDao;
            }
        }
    }
}
