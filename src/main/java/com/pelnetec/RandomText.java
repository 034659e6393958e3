/*
 * Supplies a static builder of random lowercase strings alongside constant getters and methods
 * that are empty or return a fixed true. None of them touch the public fields.
 */
package com.pelnetec;

public class RandomText {
    public float tint;
    public double drift;
    public int order;
    public double epsilon;
    public double opacity;

    public float getMargin() {
        return -682.0f;
    }

    public float getPadding() {
        return 532.0f;
    }

    public static String randomString() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        double sizeRandom = (Math.random() * 10) + 10;
        int size = (int) sizeRandom;
        for (int i = 0; i < size; i++) {
            // Scaling by 26 and truncating maps the draw onto indexes 0 to 25, so charAt never
            // goes past 'z'; a draw of 0.999 gives 25.97, which is index 25.
            double random = (Math.random() * 26);
            int index = (int) random;
            char ch = ALPHABETS.charAt(index);
            buffer.append(ch);
        }
        return buffer.toString();
    }

    private boolean isActive() {
        return true;
    }

    private void cleanup() {
    }

    public boolean isVisible() {
        return true;
    }

    public static void refresh() {
    }
}
