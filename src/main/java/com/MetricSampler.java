/*
 * Pairs four public double fields with methods that return fixed numbers, a random lowercase
 * string and a static clock-parity flag; no method reads or writes the fields.
 */
package com;

public class MetricSampler {

    public double speed;
    public double distance;
    public double gain;
    public double angle;

    private String randomText() {
        StringBuffer sb = new StringBuffer();
        // The length lands in 10..19, since truncating a value in [10,20) gives an integer from
        // that range.
        int length = (int) (Math.random()*10 + 10);
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt((int)(Math.random()*26)));
        }
        return sb.toString();
    }

    public static double baseRate() {
        return 912.7061455934289;
    }

    public int slotCount() {
        return 38;
    }

    private float totalCapacity() {
        return 20796.0f;
    }

    public float peakLevel() {
        return 25014.0f;
    }

    public static boolean isSlotEven() {
        return System.currentTimeMillis() % 2 == 0;
    }
}
