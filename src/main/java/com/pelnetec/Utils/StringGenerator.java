/*
 * Offers random lowercase strings and clock-parity checks next to plain numeric and text fields,
 * none of which any method reads or writes.
 */
package com.pelnetec.Utils;

public class StringGenerator {
    public int itemCount;
    private double cachedValue;
    public double totalValue;
    public double meanValue;
    public double factorValue;
    private String lastText;
    public float ratioValue;

    /**
     * Length is (int)(r*10+10) for r in [0,1), so 10 to 19 letters; each letter index is
     * (int)(r*26), 0 to 25. For example, r=0.5 picks 'n'.
     */
    public String randomString() {
        StringBuffer sb = new StringBuffer();
        String data = "abcdefghijklmnopqrstuvwxyz";
        int size = (int)(Math.random() * 10 + 10);
        for (int i = 0 ; i < size; i++) {
            int index = (int)(Math.random() * 26.0f);
            sb.append(data.charAt(index));
        }
        return sb.toString();
    }

    private float baseFactor() {
        return 1952;
    }

    /**
     * Same even-millisecond test as isEvenMillisecond; both return true on even milliseconds.
     */
    public boolean isEvenTick() {
        return (System.currentTimeMillis() % 2 == 0);
    }

    public boolean isEvenMillisecond() {
        return (System.currentTimeMillis() % 2 == 0);
    }

    /**
     * Same algorithm as randomString, with the same 10 to 19 letter length.
     */
    private String randomLowercase() {
        StringBuffer sb = new StringBuffer();
        String data = "abcdefghijklmnopqrstuvwxyz";
        int size = (int)(Math.random() * 10 + 10);
        for (int i = 0 ; i < size; i++) {
            int index = (int)(Math.random() * 26.0f);
            sb.append(data.charAt(index));
        }
        return sb.toString();
    }

    private void clearState() {
    }
}
