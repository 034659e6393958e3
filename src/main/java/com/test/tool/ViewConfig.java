/*
 * Caches display width, height, aspect ratio and density in static fields that initViewConfig
 * fills from a Context. Until that call, width and height read 0 and Density reads 1, so
 * GetScreenScaleSize returns dp unchanged.
 */
package com.test.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ViewConfig {

	public static int screenWidth = 0;// 自使用屏幕大小
	public static int screenHeight = 0;

	public static float screenProportion = 0;// （像素比例）自适应屏幕大小 =  显示宽/高   调用接口initViewConfig

	public static float Density = 1;// 密度比 轉換px = Density * dp + 0.2
	public static float ScaledDensity = 1;
	
	 /* 自适应屏幕 */
	public static void initViewConfig(Context context) {
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			// Height over width, for example 1920/1080 ≈ 1.78. This is float division, so a zero
			// width gives infinity or NaN rather than an exception.
			screenProportion = (float)screenHeight / screenWidth;
			ViewConfig.Density = dm.density;
			ViewConfig.ScaledDensity = dm.scaledDensity;
			Configuration configuration = context.getResources().getConfiguration();
			if (configuration != null) {
				if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
					screenWidth = dm.widthPixels;
					screenHeight = dm.heightPixels;
				}
			}
		} catch (Exception e) {
		}
	}

	public static String getScreenSizeOfDevice() {
		return screenWidth + "*" + screenHeight;
	}

	/** int resultvalue = (int)(Density * value +0.2)*/
	public static int GetScreenScaleSize( int dp) {
		if (Density == 1) {
			return dp;
		}
		// Adds 0.2 before truncating: density 1.5 and dp 3 give 4.7, so 4; density 2 and dp 10
		// give 20.2, so 20.
		return (int) (Density * dp + 0.2f);
	}
}
