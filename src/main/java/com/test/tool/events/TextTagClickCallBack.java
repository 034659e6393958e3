/*
 * Single-method callback reporting a ServerTag, a success flag and an untyped result object.
 */
package com.test.tool.events;

import com.test.tool.ServerTag;

public interface TextTagClickCallBack {
	public void callback(ServerTag TagIndex,boolean Success,Object Result);
}
