/*
 * Keeps audio-style fields and static getters that return fixed values, and generates random
 * lowercase titles; stop and resetLevel have empty bodies and change nothing.
 */
package com.unity3d.player;

public class GainLevels{
	public float pan;
	private double duration;

	public double getPosition(){
		return -80408.76251093374;
	}

	public static int getTrackCount(){
		return 45;
	}

	public void stop(){
	}

	public static float getGainDb(){
		return -16.0F;
	}

	public float volume;
	public static boolean isMuted(){
		// Mute status flips with the clock: true when currentTimeMillis is even, for example 2000
		// gives true and 2001 false.
		return System.currentTimeMillis()%2==0;
	}

	public int layerIndex;
	public String trackTitle;
	public String generateRandomTitle() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        // Title length falls in 10 to 19, because the cast truncates 0 to 9.99 down to 0 to 9.
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }

	public void resetLevel(){
	}
}
