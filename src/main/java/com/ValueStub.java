/*
 * Groups public fields with methods that either do nothing or return constants; isReady gives
 * false and the private helpers give fixed numbers and a fixed label, so no result depends on the
 * fields or on mode.
 */
package com;

public class ValueStub {

    public double tolerance;
    public float beta;
    public float bias;
    public int priority;
    public String name;
    public float alpha;

    private int mode;

    public void notifyListeners() {}

    public static void resetAll() {}

    private void clearState() {}

    private double lowerBound() {
        return -141499.77386042592;
    }

    private String defaultLabel() {
        return "omqyw";
    }

    private double baseWeight() {
        return 230.82276089727262;
    }

    public float scoreLevel() {
        return 2858.0f;
    }

    private float negativeOffset() {
        return -1638.0f;
    }

    public boolean isReady() {
        return false;
    }
}
