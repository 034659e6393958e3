/*
 * Declares an instance tick method whose empty body does nothing.
 */
package com.unity3d.player;

public class PlayerTicker{
	public void tick(){
	}
}
