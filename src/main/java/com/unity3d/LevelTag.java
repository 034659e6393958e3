/*
 * Keeps three public tag fields and a private prefix, and offers random lowercase tag generation,
 * clock-parity checks and getters that return fixed values.
 */
package com.unity3d;

public class LevelTag{
	public String typeName;
	public double weight;
	public int levelIndex;
	
	private void reset()
	{
	}
	
	public String generateRandomTag() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        // Math.random() lies in [0,1), so the cast gives 0 to 9 and the length 10 to 19; for
        // example 0.57 gives 5, so the length is 15.
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            // Gives an index from 0 to 25 into the alphabet string, for example 0.5 gives 13,
            // which is 'n'.
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }
	
	private boolean isEvenMillisecond()
	{
		// True on an even epoch millisecond, so repeated calls can differ.
		long thisMillis = System.currentTimeMillis();
		return (thisMillis % 2) == 0;
	}

	private double getOffset(){
		return -192889.22880743435;
	}

	private int getPriority(){
		return -89;
	}

	private String tagPrefix;

	private boolean isEvenTick(){
		return System.currentTimeMillis()%2==0;
	}

	private float getFactor(){
		return 998.0F;
	}

	private String getKey(){
		return "hazhgzrkiik";
	}

	public static float getDelay(){
		return 2131.0F;
	}
}
