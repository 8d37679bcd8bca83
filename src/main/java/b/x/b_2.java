package b.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Reads and writes fields of a Parcel, each one prefixed by its size and its id.
 */
public class b_2 extends a_2 {
    /**
     * Parcel being read or written; nested readers from b() share it.
     */
    public final Parcel e;
    // Field ids and the positions of their size slots
    public final SparseIntArray d_3 = new SparseIntArray();
    /**
     * First position of this reader's range.
     */
    public final int f;
    /**
     * End of the range, exclusive: h() scans only while the cursor is below it.
     */
    public final int g;
    // This cursor is moved from field to field while reading
    public int j = 0;
    // Field id in the parcel on the cursor now
    public int k = -1;
    // Prefix, extended by two spaces for each nested parcel
    public final String h;
    // Currently open variable-sized chunk
    public int i = -1;

    /** Works on the given parcel from its current position to its end */
    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new androidx.collection.ArrayMap<>(),
                new androidx.collection.ArrayMap<>(),
                new androidx.collection.ArrayMap<>());
    }

    /** Works on the given range of the parcel, sharing the given method and class caches */
    public b_2(Parcel parcel, int startPosition, int endPosition, String prefix,
                        androidx.collection.ArrayMap<String, Method> writeMethods,
                        androidx.collection.ArrayMap<String, Method> readMethods,
                        androidx.collection.ArrayMap<String, Class> classes) {
        super(writeMethods, readMethods, classes);
        this.e = parcel;
        this.f = startPosition;
        this.g = endPosition;
        this.j = startPosition;
        this.h = prefix;
    }

    // Close the open field, then write the header of the new one
    @Override
    public void l(int fieldId) {
        a();
        i = fieldId;
        // Remember where the size slot is, so a() can go back and fill it in.
        d_3.put(fieldId, e.dataPosition());
        // Write 0 as field size as the field length is unknown yet
        e.writeInt(0);
        // Write the field id to the Parcel
        e.writeInt(fieldId);
    }

    // Write the size of the open field into its size slot
    @Override
    public void a() {
        // -1 means no field is open yet, so the first l() call has nothing to close.
        if (i >= 0) {
            int fieldPos = d_3.get(i);
            int afterPos = e.dataPosition();
            e.setDataPosition(fieldPos);
            // Size counts from the size slot and so includes the 8-byte header; a slot at 100 with
            // data ending at 120 stores 20.
            e.writeInt(afterPos - fieldPos);
            e.setDataPosition(afterPos);
        }
    }

    @Override
    public a_2 b() {
        StringBuilder newPrefix = new StringBuilder();
        newPrefix.append(h).append("  ");

        // The nested reader stops where the next field starts, or at this reader's end if no field
        // header has been read yet.
        return new b_2(e, e.dataPosition(), j == f ? g : j, newPrefix.toString(),
                a, b, c);
    }

    /** Skip to the specified field when reading from Parcel */
    @Override
    public boolean h(int tag) {
        while (j < g) {
            if (k == tag) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(tag)) > 0) {
                return false;
            } else {
                e.setDataPosition(j);
                int dataSize = e.readInt();
                k = e.readInt();
                // Adding the size moves the cursor to the next field's size slot, since the size
                // includes the header.
                j += dataSize;
            }
        }

        // The last header read before reaching the end may still be the one asked for.
        return k == tag;
    }
}
