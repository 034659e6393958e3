/*
 * Completion callback that reports a success flag and one result object.
 */
package com.cocos.test.tool.events;

public interface ComplateCallBack {
	public void complate(boolean isSuccess,Object arges);
}
