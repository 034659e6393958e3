/*
 * Mixes constant getters with three methods that each test whether the current clock millisecond
 * is even. Each one reads the clock on its own, so two calls made back to back can disagree.
 */
package com.pelnetec;

public class PulseParams {

    public double phase;
    private double jitter;
    public float spread;
    public int steps;
    public int cycle;

    private int getBufferSize() {
        return 22;
    }

    public static float getSpacingValue() {
        return 78774.0f;
    }

    public boolean isEvenTime() {
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    public String getAlias() {
        return "ovzgpmyfse";
    }

    public boolean checkParity() {
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    public static boolean isEvenPulse() {
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    public float getOffsetX() {
        return -758.0f;
    }
}
