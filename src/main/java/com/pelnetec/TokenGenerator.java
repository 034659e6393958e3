/*
 * Produces random lowercase tokens of 10 to 19 letters through four methods that share one loop.
 * randomKey is the only static one, and generate passes straight through to it. Constant getters
 * sit beside them. The public fields, token included, are never assigned by any method here, so a
 * generated value exists only in the returned string.
 */
package com.pelnetec;

public class TokenGenerator {

    public int repeat;
    public double alpha;
    public String token;
    public double beta;
    public double gamma;

    private String randomToken() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        // The +10 offset sets the minimum length; without it a draw below 0.1 would give an empty
        // string. A draw of 0.95 gives 19.5, so 19 letters.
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

    public static String randomKey() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        double sizeRandom = (Math.random() * 10) + 10;
        int size = (int) sizeRandom;
        for (int i = 0; i < size; i++) {
            // Truncating toward zero keeps the index within 0 to 25, because the product never
            // reaches 26.
            double random = (Math.random() * 26);
            int index = (int) random;
            char ch = ALPHABETS.charAt(index);
            buffer.append(ch);
        }
        return buffer.toString();
    }

    public double getSpeed() {
        return 694.7262191765617d;
    }

    private float getDepth() {
        return 1084.0f;
    }

    public float getVolume() {
        return 73610.0f;
    }

    public String getTitle() {
        return "suhmz";
    }

    public String randomCode() {
        final String ALPHABETS = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer buffer = new StringBuffer();
        // The length rule matches randomKey: 10 to 19 letters, drawn anew on every call.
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

    private String randomSequence() {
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

    public static int getIndex() {
        return 89;
    }

    /**
     * Static form of randomKey, for callers that only need a fresh token.
     */
    public static String generate() {
        // Each call yields a new string, so two results match only by chance.
        return randomKey();
    }
}
