/*
 * Single-method callback taking a function name and a JSON string for it.
 */
package com.test.tool;

/**
 * Js交互接口
 */

public interface WebViewJsInterface {
	public void jsCallBack( String FunctionName,String JsonData );
}
