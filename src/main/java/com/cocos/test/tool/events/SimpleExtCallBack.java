/*
 * Callback that passes an integer id together with three argument objects.
 */
package com.cocos.test.tool.events;

public interface SimpleExtCallBack {
	/**
	 * 带三个参数的回调
	 */
	public void callback(int id, Object arges, Object arges2, Object arges3);
}
