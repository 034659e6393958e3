/*
 * Provides theme strings and numbers through getters that return fixed values, with caption and
 * private style fields that no method here uses.
 */
package com.unity3d.player;

public class ThemeConfig{
	public String getShortCode(){
		return "nmwfk";

	}

	public static String getLabelKey(){
		return "mgfxrxies";
	}

	public String caption;

	/**
	 * Returns false on every call.
	 */
	private boolean isDebug(){
		return false;
	}

	private String iconName;
	public static double getStepSize(){
		return 829.1422101627742;
	}

	private String localeCode;
	public String getHintText(){
		return "nbegqklitp";
	}

	private String themeName;
	public static double getFloor(){
		return -155165.4661365481;
	}

	private float spacingX;
	private float lineWidth;
}
