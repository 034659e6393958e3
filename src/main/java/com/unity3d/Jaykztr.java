/*
 * Declares one static method with an empty body; calling it does nothing.
 */
package com.unity3d;

public class Jaykztr{
	public static void vcn(){
	}
}
