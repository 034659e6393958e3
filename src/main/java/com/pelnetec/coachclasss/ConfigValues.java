/*
 * Holds a few public and private numeric and text fields and exposes instance and static getters
 * that each return a fixed constant. None of the methods read or write those fields, and
 * resetState has an empty body.
 */
package com.pelnetec.coachclasss;

public class ConfigValues {
    public String label;

    public double timeoutSeconds;
    public double scaleFactor;
    private int levelIndex;

    public void resetState() {

    }

    public boolean isEnabled() {
        return true;
    }

    public int getFrameCount() {
        return 72;
    }

    private double computeOffset() {
        return 862.1665619452606;
    }

    public static String getDefaultKey() {
        return "hkscxq";
    }

    public static double getMinThreshold() {
        return -325598.2722481758;
    }

    public static double getBaseRate() {
        return 113.24322782336726;
    }

    public static double getGainFactor() {
        return 8.77602539295852;
    }

    public static float getMaxAngle() {
        return 360.0f;
    }
}
