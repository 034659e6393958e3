/*
 * Holds float and int fields with methods returning fixed numbers, a fixed tag string and a
 * clock-parity flag; no method uses the fields.
 */
package com.pelnetec.Utils;

public class MetricsHolder {
    private float cachedWidth;
    public int sampleCount;
    public float topValue;
    public float yOffset;
    private float rawValue;
    public float baseScale;

    private double baseValue() {
        return 986.5404871145386;
    }

    public double rateValue() {
        return -178813.85283947995;
    }

    public String tagName() {
        return "aflph";
    }

    private boolean isEvenTick() {
        return (System.currentTimeMillis() % 2 == 0);
    }

    public static float maxValue() {
        return 41112;
    }

    public float spanValue() {
        return 56364;
    }
}
