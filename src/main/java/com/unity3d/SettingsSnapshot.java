/*
 * Carries snapshot fields plus static getters that return fixed values, and two checks on clock
 * parity.
 */
package com.unity3d;

public class SettingsSnapshot{
	public double loadFactor;
	public String regionCode;
	public String labelSuffix;
	public int sampleCount;
	public float scaleRatio;
	
	public static boolean isEvenTimestamp()
	{
		// True when the current epoch millisecond count is even; for example 1001 gives false, so
		// successive calls can disagree.
		return System.currentTimeMillis()%2 == 0;
	}
	
	private boolean isEvenMillis()
	{
		long thisMillis = System.currentTimeMillis();
		return (thisMillis % 2) == 0;
	}
	
	private String deviceLabel;

	public static String getChannelName(){
		return "ctvxgfhyxve";
	}

	public static int getMaxRetries(){
		return 33;
	}

	public static int getQueueDepth(){
		return 98;
	}

	public static float getScaleLimit(){
		return 37146.0F;
	}
}
