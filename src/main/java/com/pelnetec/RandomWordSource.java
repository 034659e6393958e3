/*
 * Builds random lowercase strings of 10 to 19 letters through three methods with identical loops,
 * one private and two static, alongside constant getters and a clock-parity test. Each call draws
 * fresh values from Math.random(), so results differ between calls and no state carries over. The
 * fields are left untouched.
 */
package com.pelnetec;

public class RandomWordSource {

    public double multiplier;
    private float factor;
    public int count;
    public float height;

    private String randomLetters() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        // Adding 10 after scaling shifts the range to [10, 20), so the cast yields 10 to 19; for
        // example, 0.31 becomes 13.1 and then 13.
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

    public static double getRate() {
        return 719.5263371157318d;
    }

    public static String randomWord() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        double sizeRandom = (Math.random() * 10) + 10;
        int size = (int) sizeRandom;
        for (int i = 0; i < size; i++) {
            // Each letter is drawn on its own, so repeated letters are possible; 0.5 times 26 is
            // 13.0, which is index 13, the letter 'n'.
            double random = (Math.random() * 26);
            int index = (int) random;
            char ch = ALPHABETS.charAt(index);
            buffer.append(ch);
        }
        return buffer.toString();
    }

    public static double getDelta() {
        return -7420.059228173601d;
    }

    public static double getWeightValue() {
        return 469.5832917825045d;
    }

    public static String randomName() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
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

    public static boolean isEvenTick() {
        // True when the millisecond count at the moment of the call is even.
        return System.currentTimeMillis() % 2 == 0;
    }

    public float getExtent() {
        return 84003.0f;
    }

    public static String getCode() {
        return "cuujcdyi";
    }
}
