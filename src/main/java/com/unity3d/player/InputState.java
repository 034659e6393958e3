/*
 * Holds input fields with static size and threshold getters that return fixed values; start and
 * pause do nothing.
 */
package com.unity3d.player;

public class InputState{
	public double offset;
	public double rate;
	public static int getMaxSize(){
		return 210;
	}

	public float strength;
	private double getNoiseLevel(){
		return -454674.51545995695;
	}

	private String outputName;
	/**
	 * pause and start both have empty bodies, so their call order has no effect.
	 */
	public void pause(){
	}

	public static int getMinSize(){
		return 75;
	}

	private String modeName;
	public void start(){
	}

	public static float getThreshold(){
		return 1704.0F;
	}
}
