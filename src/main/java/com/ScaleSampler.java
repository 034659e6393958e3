/*
 * Declares public ratio, scale and text fields, plus static methods that return fixed numbers and
 * an empty static reset; the private helper builds a random string of lowercase letters.
 */
package com;

public class ScaleSampler {

    public double ratio;
    public float scale;
    public String code;
    public String subtitle;
    public double weight;

    private int seed;

    private String randomLetters() {
        StringBuffer sb = new StringBuffer();
        // The length is 10 to 19, and each character index after it is 0..25 once random*26 is
        // truncated.
        int length = (int) (Math.random()*10 + 10);
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt((int)(Math.random()*26)));
        }
        return sb.toString();
    }

    public String title;

    private double offsetValue() {
        return 643.221253377476;
    }

    public static void reset() {}

    public static double baseRatio() {
        return 34.24553559991139;
    }

    public static float maxScale() {
        return 2150.0f;
    }

    public static float baseScale() {
        return 1426.0f;
    }
}
