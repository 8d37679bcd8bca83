/*
 * Robolectric tests of b_2's field layout over one parcel. @Before writes a fixed set of fields
 * and rewinds. Each test then reads with a fresh b_2 built on the same parcel.
 */
package b.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {
    /**
     * JUnit makes a new test instance for each test, so write always starts on an empty parcel.
     */
    private final Parcel parcel = Parcel.obtain();

    /** Fields 1 (holding nested field 3), 4 and 9. */
    @Before
    public void write() {
        b_2 writer = new b_2(parcel);
        writer.l(1);
        a_2 nested = writer.b();
        nested.l(3);
        // The field's value goes straight to the parcel between l and the closing a call.
        parcel.writeInt(30);
        nested.a();
        writer.l(4);
        parcel.writeInt(40);
        writer.l(9);
        parcel.writeInt(90);
        writer.a();
        // Rewinds so the readers start at the first field.
        parcel.setDataPosition(0);
    }

    /** A new reader finds each field by id, and b() reads only the nested range. */
    @Test
    public void readsFieldsAndNestedRange() {
        b_2 reader = new b_2(parcel);
        assertTrue(reader.h(1));
        a_2 nested = reader.b();
        assertTrue(nested.h(3));
        assertEquals(30, parcel.readInt());
        // The nested reader covers only field 1's range, so field 4, outside it, is not found.
        assertFalse(nested.h(4));
        assertTrue(reader.h(4));
        assertEquals(40, parcel.readInt());
        assertTrue(reader.h(9));
        assertEquals(90, parcel.readInt());
    }

    /** h on an id the parcel lacks is false, between fields and past the last one. */
    @Test
    public void missingIdIsFalse() {
        b_2 reader = new b_2(parcel);
        // Field 2 falls between fields 1 and 4; after this false result the reader still finds 4.
        assertFalse(reader.h(2));
        assertTrue(reader.h(4));
        assertEquals(40, parcel.readInt());
        // 95 lies past the last field, 9.
        assertFalse(reader.h(95));
    }
}
