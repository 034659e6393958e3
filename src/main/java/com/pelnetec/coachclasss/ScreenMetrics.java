/*
 * Declares screen and label fields plus getters that return fixed values; clearCache and
 * prepareLayout have empty bodies, and no method reads the fields. NativeManager.editPhoto calls
 * getRatio and discards the result.
 */
package com.pelnetec.coachclasss;

public class ScreenMetrics {
    public int widthPx;
    public String colorName;
    public int heightPx;
    public float densityValue;

    public String tagName;
    private String ownerKey;

    private String getInternalKey(){
        return "yfeay";
    }

    public void clearCache(){

    }
    private float getSpeedValue(){
        return 63889.0f;
    }

    public static String getBundleKey(){
        return "rtzgutwex";
    }

    public static void prepareLayout(){

    }

    public static float getPaddingValue(){
        return 1788.0f;
    }

    public String getCategoryKey(){
        return "tyfsxdgovf";
    }

    public double getRatio(){
        return 975.2936518721975;
    }
}
