/*
 * Holds public data fields next to methods that do nothing or return fixed values; only isEvenTick
 * varies, giving true when the current epoch millisecond count is even.
 */
package com;

public class EventTrigger {

    public String message;
    private float height;
    public double rate;
    public float widthValue;
    public int count;

    private void dispose() {}

    public static boolean isActive() {
        return true;
    }

    private float baseSize() {
        return 1778.0f;
    }

    public void update() {}

    public double baseDelta() {
        return 26.342494213677405;
    }

    private void warmUp() {}

    private boolean isArmed() {
        return false;
    }

    public boolean isEvenTick() {
        return System.currentTimeMillis() % 2 == 0;
    }
}
