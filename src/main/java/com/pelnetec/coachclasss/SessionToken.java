/*
 * Provides a clock-parity check and two random lowercase-word generators, alongside fields and
 * session methods whose bodies are empty or return fixed values.
 */
package com.pelnetec.coachclasss;

public class SessionToken {
    public String region;
    public String sessionName;
    private double hashWeight;

    public float threshold;
    public double tempScale;
    public float sampleRate;
    public String userLabel;

    public static void resetSession(){

    }

    /**
     * True on even wall-clock milliseconds, so the result changes with the timing of the call.
     */
    public boolean isEvenMillis(){
        long current = System.currentTimeMillis();
        return (current % 2) == 0;
    }

    private boolean isReady(){
        return true;
    }

    public static String generateRandomKey(){
        StringBuffer result = new StringBuffer();
        // Length falls in 10 to 19 because Math.random() stays below 1; e.g. 0.57 gives 15.7,
        // which is truncated to 15.
        int length = (int) (Math.random() * 10 + 10);
        final String letters = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < length; ++i) {
            int index = (int) (Math.random() * 26);
            result.append(letters.charAt(index));
        }
        return result.toString();
    }

    public String generateRandomWord() {
        StringBuffer buffer = new StringBuffer();
        int length = (int) (Math.random() * 10 + 10);
        String LETTERS = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < length; i++) {
            // Indexing by LETTERS.length() yields 0 to 25, the same range as the fixed 26 in
            // generateRandomKey, so both methods draw every letter with equal odds.
            int index = (int) (Math.random() * LETTERS.length());
            buffer.append(LETTERS.charAt(index));
        }
        return buffer.toString();
    }

    public void releaseSession(){

    }

    public void refreshToken(){
    }
}
