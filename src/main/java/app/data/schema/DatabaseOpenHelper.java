/*
 * Supplies the schema steps that Room's open helper needs for a database with two tables, nn_table
 * and supplications. createAllTables builds both tables plus the room_master_table row.
 * onValidateSchema compares each live table with its expected shape and reports the first
 * mismatch. dropAllTables removes the two data tables, and onOpen forwards the opened database to
 * the ThisDataBase_Impl passed in. The constructor hands its version to the Delegate base class.
 */
package app.data.schema;

import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garvevia.tasbeehcounter.room.database.ThisDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class DatabaseOpenHelper extends RoomOpenHelper.Delegate  {
    /**
     * Receives the onOpen notification, and no other method here uses it.
     */
    public final ThisDataBase_Impl database;

    public DatabaseOpenHelper(final ThisDataBase_Impl database, final int version) {
        super(version);
        this.database = database;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run without failing on a database that already has the table,
        // and name is the key, so two rows cannot share a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nn_table` (`meaning` TEXT, `language` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `supplications` (`id` INTEGER NOT NULL, `supplication` TEXT, `repeat` TEXT, `tabweeb` TEXT, `category` TEXT, `language` TEXT, `icon` TEXT, `rawid` INTEGER NOT NULL, PRIMARY KEY(`rawid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one master row under a fixed id, so repeated runs overwrite it
        // instead of adding rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37df1a5d6c1c83554806836d276290b7')");
    }

    @SuppressWarnings("deprecation")
    @Override
    public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsNnTable = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, whether NOT NULL, place in the primary key (0 for none)
        // and default value. They must match the createAllTables statements exactly or validation
        // fails.
        _columnsNnTable.put("meaning", new TableInfo.Column("meaning", "TEXT", false, 0, null, 1));
        _columnsNnTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsNnTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsNnTable.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        final HashSet<ForeignKey> _foreignKeysNnTable = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesNnTable = new HashSet<Index>(0);
        final TableInfo _infoNnTable = new TableInfo("nn_table", _columnsNnTable, _foreignKeysNnTable, _indicesNnTable);
        final TableInfo _existingNnTable = TableInfo.read(db, "nn_table");
        // Returns at the first mismatch, so supplications is not checked when nn_table already
        // fails, and the message lists both the expected and the found table info.
        if (! _infoNnTable.equals(_existingNnTable)) {
            return new ValidationResult(false, "nn_table(com.garvevia.tasbeehcounter.room.entities.NnEntity).\n"
                    + " Expected:\n" + _infoNnTable + "\n"
                    + " Found:\n" + _existingNnTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSupplications = new HashMap<String, TableInfo.Column>(8);
        _columnsSupplications.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsSupplications.put("supplication", new TableInfo.Column("supplication", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("tabweeb", new TableInfo.Column("tabweeb", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        // rawid sits at key position 1, making it the sole primary key, as in the CREATE
        // statement.
        _columnsSupplications.put("rawid", new TableInfo.Column("rawid", "INTEGER", true, 1, null, 1));
        final HashSet<ForeignKey> _foreignKeysSupplications = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesSupplications = new HashSet<Index>(0);
        final TableInfo _infoSupplications = new TableInfo("supplications", _columnsSupplications, _foreignKeysSupplications, _indicesSupplications);
        final TableInfo _existingSupplications = TableInfo.read(db, "supplications");
        if (! _infoSupplications.equals(_existingSupplications)) {
            return new ValidationResult(false, "supplications(com.garvevia.tasbeehcounter.room.entities.SupplicationsEntity).\n"
                    + " Expected:\n" + _infoSupplications + "\n"
                    + " Found:\n" + _existingSupplications);
        }
        // Reached only when both tables equal their expected shape.
        return new ValidationResult(true, null);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS makes dropping a missing table a no-op, and room_master_table is left in
        // place.
        db.execSQL("DROP TABLE IF EXISTS `nn_table`");
        db.execSQL("DROP TABLE IF EXISTS `supplications`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The tables come from createAllTables; no callbacks are registered.
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onDatabaseOpened(db);
    }
}
