/*
 * Stores display fields; its getters return fixed literals, and its boolean checks depend on clock
 * parity or a constant.
 */
package com.unity3d.player;

public class DisplayMetrics2{
	public float shadowSize;
	public float scaleY;

	public float getBorderRadius(){
		return 764.0F;
	}

	public float borderWidth;
	private int flagBits;

	public float getMaxWidth(){
		return 696.0F;
	}

	public static double getDensity(){
		return 408.6651857381191;
	}

	private float padding;
	public boolean isEvenFrame()
	{
		// Even millisecond gives true; the result follows the clock, not any field here.
		return System.currentTimeMillis()%2 == 0;
	}
	
	public static boolean isSupported()
	{
		return true;
	}
	
	public double getGamma(){
		return -43518.60615956611;
	}

	public String titleText;
	private boolean isOpaque()
	{
		// Uses the same parity test as isEvenFrame, so opacity is not read from any stored state.
		return System.currentTimeMillis()%2 == 0;
	}
}
