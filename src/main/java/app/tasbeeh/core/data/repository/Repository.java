/*
 * Builds or reuses the single process-wide ThisDataBase under a lock on its class, then keeps
 * references to its two DAO holders. Every Repository shares that same database object.
 */
package app.tasbeeh.core.data.repository;

import android.content.Context;

import androidx.room.Room;

import app.data.query.DatabaseHolder;
import app.data.query.DatabaseHolderAlt;

import com.garvevia.tasbeehcounter.room.database.ThisDataBase;

/**
 * Opens the app's database once, from the prepopulated asset, and hands on its two DAO holders.
 */
public class Repository {
    public static final String DATABASE_NAME = "supplications.db";
    public static final String DATABASE_ASSET = "databases/supplications.db";

    public final DatabaseHolder nnDao;
    public final DatabaseHolderAlt supplicationsDao;

    public Repository(Context context) {
        ThisDataBase database;
        // The class lock keeps two threads from both seeing instance as null and building two
        // databases over one file.
        synchronized (ThisDataBase.class) {
            if (ThisDataBase.instance == null) {
                // Built with the application context, so the shared instance holds no activity;
                // createFromAsset seeds the database file from the asset when no file exists yet.
                ThisDataBase.instance = Room.databaseBuilder(context.getApplicationContext(),
                        ThisDataBase.class, DATABASE_NAME)
                        .createFromAsset(DATABASE_ASSET)
                        .build();
            }
            database = ThisDataBase.instance;
        }
        nnDao = database.getNnDao();
        supplicationsDao = database.getSupplicationsDao();
    }
}
