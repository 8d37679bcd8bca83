/*
 * Two pure helpers: formatDegrees maps an angle to its whole degree and the nearest of eight
 * compass sides, and isWithin tests an inclusive range.
 */
package com.garvevia.tasbeehcounter.features.compass;

import android.content.Context;

import java.util.Locale;

/**
 * Formats compass angles and checks readings against a range.
 */
public class OrientationHelper {
    /** The sides of the world, each the centre of a 45 degree sector, clockwise from north. */
    public static final String[] SIDES = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public final Context context;

    public OrientationHelper(Context context) {
        this.context = context;
    }

    /** Whole degrees with the degree sign and the side of the world, such as "120° SE". */
    public String formatDegrees(float degrees) {
        // The cast truncates, then the double modulo folds negatives into 0 to 359: -30.7 becomes
        // -30, then 330.
        int whole = (((int) degrees) % 360 + 360) % 360;
        // Adding 22.5 centres each 45 degree sector on its side: 120 gives 142.5 / 45 = 3, SE, and
        // 350 gives 372.5 % 360 = 12.5, index 0, N.
        String side = SIDES[(int) (((whole + 22.5) % 360) / 45)];
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%d\u00b0 %s", whole, side);
    }

    /** True when value lies from min to max, both included. */
    public boolean isWithin(int value, int min, int max) {
        return value >= min && value <= max;
    }
}
