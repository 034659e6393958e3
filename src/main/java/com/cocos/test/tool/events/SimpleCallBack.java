/*
 * Callback that passes an integer id and one argument object.
 */
package com.cocos.test.tool.events;

public interface SimpleCallBack {
	/**
	 * 回调
	 */
	public void callback(int id, Object aeges);
}
