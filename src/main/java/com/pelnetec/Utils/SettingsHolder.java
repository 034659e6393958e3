/*
 * Pairs size and scale fields with methods that return fixed numbers, an always-true isActive and
 * a fixed name, plus randomWord, which builds a random lowercase word.
 */
package com.pelnetec.Utils;

public class SettingsHolder {
    private int resultValue;
    private int limitValue;
    public float scaleValue;
    public int sizeValue;

    public static int defaultSize() {
        return 29;
    }

    public boolean isActive() {
        return true;
    }

    private float appValue() {
        return 2543;
    }

    /**
     * The word has 10 to 19 letters, each picked from a to z by (int)(Math.random()*26).
     */
    public static String randomWord() {
        StringBuffer sb = new StringBuffer();
        String data = "abcdefghijklmnopqrstuvwxyz";
        int size = (int)(Math.random() * 10 + 10);
        for (int i = 0 ; i < size; i++) {
            int index = (int)(Math.random() * 26.0f);
            sb.append(data.charAt(index));
        }
        return sb.toString();
    }

    public int maxRetries() {
        return 92;
    }

    public float fillLevel() {
        return 62067;
    }

    public static double baseRate() {
        return -230989.93896916468;
    }

    public double minRate() {
        return -265768.6041365296;
    }

    private String kindName() {
        return "gyndgqb";
    }
}
