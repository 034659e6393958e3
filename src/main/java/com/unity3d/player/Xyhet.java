/*
 * Declares one static method with an empty body; calling it does nothing.
 */
package com.unity3d.player;

public class Xyhet{
	public static void dvhof(){
	}
}
