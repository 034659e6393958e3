/*
 * Builds random lowercase host and agent strings and exposes getters that return fixed values;
 * neither generator writes hostName or userAgent, so callers must store the results themselves.
 */
package com.unity3d.player;

public class TokenGenerator{
	/**
	 * Private, so only members of TokenGenerator can call it; it yields 10 to 19 letters, for
	 * example 0.05 gives a length of 10.
	 */
	private String generateRandomHost() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }

	private double getSpacing(){
		return 586.5670886682113;
	}

	private double getScaleFactor(){
		return 276.67303997868055;
	}

	public float getAlignment(){
		return 659.0F;
	}

	private int portIndex;
	public float getWidthLimit(){
		return 1270.0F;
	}

	public static double getOffsetX(){
		return -83148.26973246309;
	}

	public String getSuffix(){
		return "styoubsiny";
	}

	private float scaleX;
	public String hostName;
	/**
	 * Public counterpart of generateRandomHost using the same length and letter rules; each call
	 * draws fresh random values and the result is not saved.
	 */
	public String generateRandomAgent() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }

	public String userAgent;
}
