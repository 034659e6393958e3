/*
 * Pairs constant getters with two sources of variation: a private builder of random lowercase
 * strings and a parity test on the system clock. Neither one reads or changes the fields, so calls
 * can come in any order.
 */
package com.pelnetec;

public class PrefixedLabels {

    public String prefix;
    private int retries;
    private float top;
    private float bottom;
    public float radius;
    public String suffixText;

    public int getCapacity() {
        return 95;
    }

    private double getDecay() {
        return 409.7260584077953d;
    }

    private String randomPrefix() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        // Math.random() lies in [0, 1), so after the cast the length runs from 10 to 19; a draw of
        // 0.57 gives 15.7, which is truncated to 15 letters.
        double sizeRandom = (Math.random() * 10) + 10;
        int size = (int) sizeRandom;
        for (int i = 0; i < size; i++) {
            double random = (Math.random() * 26);
            int index = (int) random;
            char ch = ALPHABETS.charAt(index);
            buffer.append(ch);
        }
        return buffer.toString();
    }

    /**
     * Tests the millisecond count: 1001 ms is odd, 1002 ms is even.
     */
    public boolean isEvenMillisecond() {
        long now = System.currentTimeMillis();
        return now % 2 == 0;
    }

    public int getLength() {
        return 228;
    }

    public static float getBias() {
        return 3867.0f;
    }

    public int getRetries() {
        return 63;
    }

    private boolean isEnabledFlag() {
        return true;
    }

    public static double getAngle() {
        return -28306.439160279304d;
    }
}
