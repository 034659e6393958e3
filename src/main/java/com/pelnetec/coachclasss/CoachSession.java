/*
 * Keeps a session name, note and size as public fields; endSession has an empty body, and the
 * other methods return fixed numbers or a fixed string without looking at any field.
 */
package com.pelnetec.coachclasss;

public class CoachSession {
    public String sessionName;
    public String sessionNote;
    public int sessionSize;

    public void endSession() {
    }

    public static double sessionRate() {
        return 465.71747763301306;
    }

    private float sessionWeight() {
        return 90391;
    }

    public float sessionLimit() {
        return 2503;
    }

    public static float sessionScale() {
        return 13623;
    }

    public String sessionTitle() {
        return "desvxaj";
    }

    public int sessionCount() {
        return 19;
    }

    public int sessionLength() {
        return 48;
    }

    private double sessionValue;
}
