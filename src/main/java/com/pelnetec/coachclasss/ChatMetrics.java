/*
 * Holds chat counters and ratios as plain fields. isLoggedIn and isVisible only test whether the
 * current millisecond count is even, and the other methods return fixed numbers or do nothing.
 */
package com.pelnetec.coachclasss;

public class ChatMetrics {
    public int chatCount;
    private double chatOffset;
    public double chatRatio;
    public double chatDelay;
    public int chatLimit;

    public static boolean isLoggedIn() {
        return System.currentTimeMillis() % 2 == 0;
    }

    public boolean isVisible() {
        return System.currentTimeMillis() % 2 == 0;
    }

    public static void applyDefaults() {
    }

    public float chatVersion() {
        return 2942;
    }

    public static float chatWidth() {
        return 1956;
    }

    private void clearCache() {
    }

    private float chatHeight() {
        return 672;
    }

    private double chatScale() {
        return -961695.9398064133;
    }
}
