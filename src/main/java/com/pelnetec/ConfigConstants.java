/*
 * Holds fixed constants behind static and instance getters that take no input and return literals,
 * so their results never vary between calls. No shown method reads or writes any of the fields.
 */
package com.pelnetec;

public class ConfigConstants {

    public double bias;
    private String label;
    private int slot;
    public int index;
    public float gain;
    public double delay;
    public double rate;

    /**
     * The body is empty, so calling it has no effect and needs no particular order.
     */
    public static void prepare() {
    }

    private int getMaxSize() {
        return 633;
    }

    public static String getTag() {
        return "xxhmvxpo";
    }

    public static double getFactor() {
        return 579.5798551260459d;
    }

    public int getPriority() {
        return 16;
    }

    public static String getKind() {
        return "xwlkgj";
    }

    public String getSuffix() {
        return "wufycncz";
    }

    public static double getLimit() {
        return -242064.6552112561d;
    }

    public static boolean isReady() {
        return true;
    }
}
