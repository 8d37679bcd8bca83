package app.data.schema;

import b.s.i0.d_2;
import b.s.i0.f_2;
import b.s.i0.g_2;
import b.s.w;
import b.s.x;
import b.u.a.b_2;
import b.u.a.f.c_2;

import com.garvevia.tasbeehcounter.room.database.ThisDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates the two app tables and checks that an existing database still matches the expected
 * column layout.
 */
public class DatabaseOpenHelper extends w.a_2  {
    public final ThisDataBase_Impl database;

    public DatabaseOpenHelper(final ThisDataBase_Impl database, final int version) {
        super(version);
        this.database = database;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void a(b_2 db) {
        ((c_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `nn_table` (`meaning` TEXT, `language` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        ((c_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `supplications` (`id` INTEGER NOT NULL, `supplication` TEXT, `repeat` TEXT, `tabweeb` TEXT, `category` TEXT, `language` TEXT, `icon` TEXT, `rawid` INTEGER NOT NULL, PRIMARY KEY(`rawid`))");
        ((c_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((c_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37df1a5d6c1c83554806836d276290b7')");
    }

    @SuppressWarnings("deprecation")
    @Override
    public x b(final b_2 db) {
        final HashMap<String, b.s.i0.c_2> _columnsNnTable = new HashMap<String, b.s.i0.c_2>(4);
        _columnsNnTable.put("meaning", new b.s.i0.c_2("meaning", "TEXT", false, 0, null, 1));
        _columnsNnTable.put("language", new b.s.i0.c_2("language", "TEXT", false, 0, null, 1));
        _columnsNnTable.put("id", new b.s.i0.c_2("id", "INTEGER", true, 0, null, 1));
        // Only name carries primary-key position 1; this must agree with the CREATE TABLE
        // statement above or validation fails.
        _columnsNnTable.put("name", new b.s.i0.c_2("name", "TEXT", true, 1, null, 1));
        final HashSet<d_2> _foreignKeysNnTable = new HashSet<d_2>(0);
        final HashSet<f_2> _indicesNnTable = new HashSet<f_2>(0);
        final g_2 _infoNnTable = new g_2("nn_table", _columnsNnTable, _foreignKeysNnTable, _indicesNnTable);
        final g_2 _existingNnTable = g_2.a(db, "nn_table");
        if (! _infoNnTable.equals(_existingNnTable)) {
            return new x(false, "nn_table(com.garvevia.tasbeehcounter.room.entities.NnEntity).\n"
                    + " Expected:\n" + _infoNnTable + "\n"
                    + " Found:\n" + _existingNnTable);
        }
        final HashMap<String, b.s.i0.c_2> _columnsSupplications = new HashMap<String, b.s.i0.c_2>(8);
        _columnsSupplications.put("id", new b.s.i0.c_2("id", "INTEGER", true, 0, null, 1));
        _columnsSupplications.put("supplication", new b.s.i0.c_2("supplication", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("repeat", new b.s.i0.c_2("repeat", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("tabweeb", new b.s.i0.c_2("tabweeb", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("category", new b.s.i0.c_2("category", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("language", new b.s.i0.c_2("language", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("icon", new b.s.i0.c_2("icon", "TEXT", false, 0, null, 1));
        _columnsSupplications.put("rawid", new b.s.i0.c_2("rawid", "INTEGER", true, 1, null, 1));
        final HashSet<d_2> _foreignKeysSupplications = new HashSet<d_2>(0);
        final HashSet<f_2> _indicesSupplications = new HashSet<f_2>(0);
        final g_2 _infoSupplications = new g_2("supplications", _columnsSupplications, _foreignKeysSupplications, _indicesSupplications);
        final g_2 _existingSupplications = g_2.a(db, "supplications");
        if (! _infoSupplications.equals(_existingSupplications)) {
            return new x(false, "supplications(com.garvevia.tasbeehcounter.room.entities.SupplicationsEntity).\n"
                    + " Expected:\n" + _infoSupplications + "\n"
                    + " Found:\n" + _existingSupplications);
        }
        return new x(true, null);
    }
}
