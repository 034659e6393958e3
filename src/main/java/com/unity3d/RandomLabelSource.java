/*
 * Holds rendering-style numeric fields and a source tag, and produces random lowercase labels;
 * every getter returns the same literal on each call.
 */
package com.unity3d;

public class RandomLabelSource{
	public float brightness;
	private float alpha;
	private int depth;
	private double opacity;

	public float gain;

	private double getMinValue(){
		return -557840.338257736;
	}

	private float getHeight(){
		return 2120.0F;
	}

	public String generateRandomLabel() {
        String possibleCharacters = "abcdefghijklmnopqrstuvwxyz";
        StringBuffer randomStringBuf = new StringBuffer();
        // The cast of Math.random()*10 yields 0 to 9, so labels are 10 to 19 letters long; for
        // example 0.23 gives 2, so the length is 12.
        int randomstringlength = (int)(Math.random()*10)+10;
        for (int i = 0; i < randomstringlength; i++) {
            // Picks 0 to 25, so each character is one of a to z.
            int number = (int)(Math.random() * 26);
            char ch = possibleCharacters.charAt(number);
            randomStringBuf.append(ch);
        }
        return randomStringBuf.toString();
    }

	private double getMaxValue(){
		return 451.06379381075834;
	}

	public float getAngle(){
		return 1324.0F;
	}

	public double getRadius(){
		return -17962.009117087742;
	}

	public String sourceTag;
	public String getCategory(){
		return "dzbbutvc";
	}

	public int frameCount;
}
