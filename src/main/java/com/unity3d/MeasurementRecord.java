/*
 * Holds measurement fields alongside getters that return fixed values; flush and clearBuffers have
 * empty bodies, so calling them changes no state.
 */
package com.unity3d;

public class MeasurementRecord{
	private void clearBuffers()
	{
	}
	
	public int slotCount;
	public void flush()
	{
	}
	
	public int columnIndex;
	public int rowCount;
	public double timeout;

	private float thickness;

	private int getIndexBase(){
		return 0;
	}

	public String channelId;
	private float getRatio(){
		return 2336.0F;
	}

	private String unitLabel;

	private boolean isEnabled(){
		return true;
	}

	private int getLimit(){
		return 448;
	}

	/**
	 * Returns 215 on every call, regardless of slotCount or rowCount.
	 */
	public int getCapacity(){
		return 215;
	}
}
