/*
 * Holds reading fields; every getter returns the same literal on each call, and isActive reports
 * true unconditionally.
 */
package com.unity3d.player;

public class SensorReadings{
	public int eventCount;
	public double getBearing(){
		return 111.39706619939483;
	}

	public float getSpeedLimit(){
		return 94509.0F;
	}

	public float peakLevel;
	private String sourceName;
	private double energy;
	public static float getOffsetY(){
		return -904.0F;
	}

	/**
	 * Unlike the clock-parity checks elsewhere, this one does not vary.
	 */
	public static boolean isActive(){
		return true;
	}

	public static double getElevation(){
		return 895.5510204528648;
	}

	public static int getIndex(){
		return 67;
	}

	public float timeScale;

}
