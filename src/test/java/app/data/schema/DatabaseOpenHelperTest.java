/*
 * Robolectric tests of DatabaseOpenHelper's schema check. The asset database opened through
 * Repository must pass. In-memory databases built by createAllTables plus one extra column must
 * fail, with a message naming the table. CloseDatabase closes the shared instance after each test,
 * so the next test starts fresh.
 */
package app.data.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.tasbeeh.core.data.repository.Repository;

import com.garvevia.tasbeehcounter.CloseDatabase;
import com.garvevia.tasbeehcounter.room.database.ThisDataBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {
    /**
     * Built with a null first argument and version 1; the tests call only createAllTables and
     * onValidateSchema, which take the database as an argument.
     */
    private final DatabaseOpenHelper helper = new DatabaseOpenHelper(null, 1);

    @Rule
    public final CloseDatabase closeDatabase = new CloseDatabase();

    /** The asset, opened by the repository, passes the schema check and is kept open. */
    @Test
    public void shippedDatabasePasses() {
        // The repository is built only for its side effect of setting ThisDataBase.instance.
        new Repository(RuntimeEnvironment.getApplication());
        // Asking for the writable database makes Room open it, seeding from the asset if needed,
        // before the schema is checked.
        assertTrue(helper.onValidateSchema(ThisDataBase.instance.getOpenHelper().getWritableDatabase()).isValid);
        assertTrue(ThisDataBase.instance.isOpen());
    }

    /** A table with another column than createAllTables makes is refused, naming both layouts. */
    @Test
    public void differingTablesAreRefused() throws Exception {
        for (String table : new String[]{"nn_table", "supplications"}) {
            ValidationResult result;
            // try-with-resources closes each in-memory database before the assertions run.
            try (SupportSQLiteDatabase db = database(table)) {
                result = helper.onValidateSchema(db);
            }
            assertFalse(result.isValid);
            // Splitting on the two markers gives the table heading, the expected layout and the
            // found layout; the extra column must appear only in the found part.
            String[] parts = result.expectedFoundMsg.split("\n Expected:\n|\n Found:\n");
            // The heading must begin with the name of the altered table.
            assertEquals(table, parts[0].substring(0, table.length()));
            assertFalse(parts[1].contains("extra"));
            assertTrue(parts[2].contains("extra"));
        }
    }

    private SupportSQLiteDatabase database(String changed) {
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        helper.createAllTables(db);
                        // One column is added after the correct schema, so the only difference is
                        // the column extra.
                        db.execSQL("ALTER TABLE " + changed + " ADD COLUMN extra TEXT");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build()).getWritableDatabase();
    }
}
