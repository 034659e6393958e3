/*
 * Supplies text: fixed tag strings, text fields, and two random caption generators that share the
 * same algorithm but no state. Each generated string is 10 to 19 letters from a to z, drawn
 * independently.
 */
package com.unity3d.player;

public class TextPool{
	public static double getWeightFactor(){
		return 990.2381497616814;
	}

	public String getTagline() {

		return "rkexryfb";
	}

	public static double getTolerance(){
		return -198749.04318622022;
	}

	public String footerText;
	/**
	 * Static, so it needs no TextPool instance; the length is 10 to 19 because the truncated
	 * Math.random()*10 is 0 to 9, for example 0.4 gives 14.
	 */
	public static String generateRandomCaption() {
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

	/**
	 * Uses the same algorithm as generateRandomCaption but as an instance method; it reads no
	 * fields, so it does not depend on the instance.
	 */
	public String generateRandomSummary() {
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

	public String headerText;
	/**
	 * The empty body clears nothing; as a static method it could not reach the instance text
	 * fields anyway.
	 */
	public static void clearPool()
	{
	}

	public String introText;
	private String buttonText;
	public static String getVersionTag(){
		return "uxfhsot";
	}

	public String summaryText;
	private String getFallbackTag(){
		return "ummaankqkq";
	}

	private int getCodeIndex(){
		return 779;
	}
}
