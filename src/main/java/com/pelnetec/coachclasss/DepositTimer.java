/*
 * Groups deposit-related fields with getters that return fixed constants; no method reads or
 * writes the fields.
 */
package com.pelnetec.coachclasss;

public class DepositTimer {
    private String depositKey;

    public double rateA;
    public double rateB;
    public double limitValue;
    public double balanceA;
    private double balanceB;
    /**
     * Tests the parity of the current wall-clock millisecond, so the result changes with timing;
     * e.g. a clock of 1001 gives false and 1002 gives true.
     */
    private boolean isEvenTick() {
        long now = System.currentTimeMillis();
        return (now % 2) == 0;
    }

    private double getWeightValue(){
        return 685.8703887846514;
    }

    private void clearTimers(){

    }

    private int getRetryCount(){
        return 68;
    }

    private double getScaleValue(){
        return 805.7217286320879;
    }

    public static double getDelayFactor(){
        return -42554.07834594033;
    }

    public static String getSourceKey(){
        return "gsppzb";
    }

    /**
     * NativeManager.StartDeposit calls this and discards the returned constant.
     */
    public static double computeDepositDelay(){
        return 543.5475614829392;
    }

    public int getLimitCount(){
        return 64;
    }
}
