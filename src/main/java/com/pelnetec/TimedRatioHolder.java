/*
 * Offers clock-parity tests in static and instance form, plus getters that return fixed literals.
 * The fields are never read or written here.
 */
package com.pelnetec;

public class TimedRatioHolder {

    public double ratio;
    public float weight;
    private double threshold;
    public double offset;

    public static boolean isTimeEvenStatic() {
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    public boolean isTimeEven() {
        // The instance is not consulted, so this answers exactly as the static variant would at
        // the same millisecond.
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    private float getRatioLimit() {
        return 1748.0f;
    }

    private float getPeakValue() {
        return 2478.0f;
    }

    public int getOffsetValue() {
        return -13;
    }

    public float getWidth() {
        return 3520.0f;
    }

    private int getRetryLimit() {
        return 28;
    }

    public float getScale() {
        return 58438.0f;
    }

    private boolean isEnabled() {
        return false;
    }
}
