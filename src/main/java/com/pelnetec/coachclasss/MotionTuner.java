/*
 * Provides fixed-value getters, a clock-parity check and a random lowercase string generator; no
 * method reads the declared fields.
 */
package com.pelnetec.coachclasss;

public class MotionTuner {
    public int stepCount;
    public float springStiffness;

    private float dampingRatio;
    private float maxSpeed;
    private float minSpeed;

    public float getMaxOffset(){
        return 2768.0f;
    }

    public float getDistanceLimit(){
        return 1302.0f;
    }

    public static float getTimeoutMillis(){
        return 4267.0f;
    }


    /**
     * True on even wall-clock milliseconds, so repeated calls vary with timing.
     */
    public boolean isEvenTimestamp(){
        long ts = System.currentTimeMillis();
        return (ts % 2) == 0;
    }

    private String getHintKey(){
        return "rmejwztimo";
    }

    public String getTitleKey(){
        return "qszis";
    }

    private float getOffsetY() {
        return 518.0f;
    }

    private String getLabelKey() {
        return "kkyxskpoycg";
    }

    public static String generateRandomLetters() {
        StringBuffer buffer = new StringBuffer();
        // Length is 10 to 19: Math.random() lies in [0,1), so random*10+10 lies in [10,20) and the
        // cast truncates, e.g. 0.42 gives 14.2, which becomes 14.
        int length = (int) (Math.random() * 10 + 10);
        final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
        int i = 0;
        // The do-while body always runs at least once, which matches length, since length is never
        // below 10.
        do {
            // index ranges over 0 to 25, covering all 26 letters.
            int index = (int) (Math.random() * 26);
            buffer.append(LETTERS.charAt(index));
            i++;
        } while (i < length);

        return buffer.toString();
    }
}
