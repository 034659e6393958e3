/*
 * Offers fixed constants, a builder of random lowercase strings and a check of whether the clock
 * is even; no method here touches the fields.
 */
package com;

public class CounterSampler {

    public int depth;
    public int index;
    public String label;
    public double velocity;
    public double offset;

    private double limit;

    private String randomLetters() {
        StringBuffer sb = new StringBuffer();
        // The string has 10 to 19 letters, because Math.random()*10+10 lies in [10,20) before the
        // cast truncates it.
        int length = (int) (Math.random()*10 + 10);
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt((int)(Math.random()*26)));
        }
        return sb.toString();
    }

    public int levelCode() {
        return 66;
    }

    public int maxCount() {
        return 170;
    }

    private int fixedCount() {
        return 55;
    }

    public boolean isEvenPulse() {
        return System.currentTimeMillis() % 2 == 0;
    }

    public static float maxPower() {
        return 12019.0f;
    }
}
