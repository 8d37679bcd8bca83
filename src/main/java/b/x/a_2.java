/*
 * Abstract base holding three ArrayMap caches and declaring the field operations. b_2Test shows
 * the order of calls: l(id) before a field's data, a() to close it, b() for a nested reader, and
 * h(id) to seek to a field.
 */
package b.x;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the parcel field reader and writer b_2: the method and class caches it shares with its
 * nested readers, and the field operations it implements.
 */
public abstract class a_2 {
    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    /**
     * The maps are stored by reference, so any reader built with the same maps shares one cache.
     */
    public a_2(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods,
               ArrayMap<String, Class> classes) {
        a = writeMethods;
        b = readMethods;
        c = classes;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** A reader over the nested range that starts at the current position. */
    public abstract a_2 b();

    /** Moves to the field with the id; false when the range does not hold it. */
    public abstract boolean h(int fieldId);

    /** Starts writing the field with the id. */
    public abstract void l(int fieldId);
}
