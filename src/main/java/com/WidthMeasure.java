/*
 * Returns constant width and height values and three limits that rise in order small, medium,
 * large (3959, 51555, 88719); flush does nothing, and two static methods report whether the
 * millisecond clock is even.
 */
package com;

public class WidthMeasure {

    public double threshold;
    public float levelFactor;
    public int retries;

    private String tag;

    public void flush() {}

    private float mediumLimit() {
        return 51555.0f;
    }

    public static float largeLimit() {
        return 88719.0f;
    }

    public float measureWidth() {
        return 2884.0f;
    }

    private double fixedDelta() {
        return 583.3976229647063;
    }

    public float measureHeight() {
        return 2871.0f;
    }

    public static boolean isTickEven() {
        return System.currentTimeMillis() % 2 == 0;
    }

    private float smallLimit() {
        return 3959.0f;
    }

    public static boolean isTimeEven() {
        return System.currentTimeMillis() % 2 == 0;
    }
}
