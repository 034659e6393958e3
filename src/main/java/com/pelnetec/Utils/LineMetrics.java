/*
 * Declares numeric fields next to methods that return fixed values and three methods with empty
 * bodies; no method reads or changes any field, so instances carry only what callers assign.
 */
package com.pelnetec.Utils;

public class LineMetrics {
    public double totalWeight;

    private boolean isReady() {
        return true;
    }

    private float xScale() {
        return 18031;
    }

    private int retryCount() {
        return 98;
    }

    private double lowerBound() {
        return -87376.28389946313;
    }

    public String describe() {
        return "rcvjgwp";
    }

    public float lineUnit;
    private float cachedValue;
    public int slotCount;

    public static void warmUp() {}

    private void reset() {}

    public void refresh() {}
}
