/*
 * Declares one instance method with an empty body; calling it does nothing.
 */
package com.unity3d.player;

public class Habmomq{
	public void bjatu(){
	}
}
