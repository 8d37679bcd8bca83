/*
 * Uninstantiable holder of one static int, lost when the process ends.
 */
package com.garvevia.tasbeehcounter.features.rosary;

/**
 * The counter tab's count, kept for as long as the app runs.
 */
public final class RosaryCounter {
    public static int count;

    private RosaryCounter() {
    }
}
