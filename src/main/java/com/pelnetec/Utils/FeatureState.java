/*
 * Bundles public numeric and text fields with methods that return fixed constants, an always-true
 * flag, a clock-parity check and random lowercase strings; no method reads or changes the fields.
 */
package com.pelnetec.Utils;

public class FeatureState {
    private int index;
    public float ratio;
    public double amount;
    public int count;
    public String label;

    private double offset() {
        return -304672.5347838284;
    }

    public double weight() {
        return -129528.89798669261;
    }

    /**
     * True when the current millisecond count is even, so calls made within the same millisecond
     * agree.
     */
    public static boolean randomBoolean() {
        return (System.currentTimeMillis() % 2 == 0);
    }

    private double computeScale() {
        return -464443.5670238218;
    }

    public float limit() {
        return 49981;
    }

    /**
     * Builds 10 to 19 random letters from a to z; the loop's local index hides the field of the
     * same name, which stays untouched.
     */
    public String randomLetters() {
        StringBuffer sb = new StringBuffer();
        String data = "abcdefghijklmnopqrstuvwxyz";
        int size = (int)(Math.random() * 10 + 10);
        for (int i = 0 ; i < size; i++) {
            int index = (int)(Math.random() * 26.0f);
            sb.append(data.charAt(index));
        }
        return sb.toString();
    }

    public static boolean isEnabled() {
        return true;
    }

    public static String randomLetterString() {
        StringBuffer sb = new StringBuffer();
        String data = "abcdefghijklmnopqrstuvwxyz";
        int size = (int)(Math.random() * 10 + 10);
        for (int i = 0 ; i < size; i++) {
            int index = (int)(Math.random() * 26.0f);
            sb.append(data.charAt(index));
        }
        return sb.toString();
    }
}
