package com.garvevia.tasbeehcounter.features.compass;

/**
 * Receives each compass reading from CompassManager.
 */
public interface CompassListener {
    /**
     * @param azimuth     degrees from magnetic north, 0 to 360
     * @param pitch       whole degrees the device tilts forward or back
     * @param roll        whole degrees the device tilts left or right
     * @param qiblaDegree initial great-circle bearing from the device to the Kaaba, 0 to 360
     * @param distance    whole kilometres from the device to the Kaaba
     */
    void onNewAzimuth(float azimuth, int pitch, int roll, float qiblaDegree, int distance);
}
