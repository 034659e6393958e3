/*
 * Offers configuration getters that return fixed values, plus location, locale and token fields
 * that no method here reads or writes.
 */
package com.unity3d.player;

public class PlayerConfigValues{
	private float margin;
	public float getWidthFactor(){
		return 2484.0F;
	}

	public static int getBatchSize(){
		return 16;
	}

	public double latitude;
	public static int getPortNumber(){
		return 768;
	}

	public double getLongitude(){
		return -59036.32772775375;
	}

	public static boolean isReady(){
		return true;
	}

	private int getRetryLimit(){
		return 9;
	}

	private String authToken;
	public String locale;

	private float getDefaultSize(){
		return 80719.0F;
	}

	/**
	 * The empty body leaves margin, latitude, authToken and locale unchanged.
	 */
	private void resetState(){
	}
}
