/*
 * Combines sensor-style getters that return fixed values, a clock-parity visibility check, random
 * lowercase name generation, and position fields.
 */
package com.unity3d.player;

public class SampleMetrics{
	private double getHumidity(){
		return 362.8590923784516;
	}

	private double getTemperature(){
		return -19441.552608536673;
	}

	public static int getSampleRate(){
		return 37;
	}

	private float getPressure(){
		return 347.0F;
	}

	private float velocity;

	public static boolean isVisible(){
		// Visible only on an even epoch millisecond, so two close calls may disagree.
		return System.currentTimeMillis()%2==0;
	}

	private float getLightLevel(){
		return 1704.0F;
	}

	public double getDistance(){
		return 494.64865061041996;
	}

	public String generateRandomName() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        // The length is 10 plus a truncated value from 0 to 9.99, so 10 to 19; a draw of 0.91
        // gives a length of 19.
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            // Each index from 0 to 25 maps to a letter from a to z.
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }

	public static int getTimeoutMs(){
		return 128;
	}

	public double xPosition;
	public int pointCount;
	public double yPosition;
}
