/*
 * Exposes a state count and a base value as fields next to methods that each return a fixed number
 * or a fixed name, independent of any field.
 */
package com.pelnetec.coachclasss;

public class CoachStats {
    public int stateCount;
    public double baseValue;
    private float widthValue;
    private float extra;

    public float multiplier() {
        return 40424;
    }

    public String coachName() {
        return "vphfkiiee";
    }

    private int rank() {
        return 81;
    }

    public static int level() {
        return 167;
    }

    public static float rating() {
        return 67091;
    }

    public static float score() {
        return 332;
    }
}
