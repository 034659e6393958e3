package com.test.tool.events.piping;

import java.util.EventListener;

/**
 * 回调接口
 */
public interface  EventCallBackListener extends EventListener
{
	/** 回调方法 requestCode为EventRequestTask中addTask注册的标识 */
	public  abstract void   EventActivated(Integer requestCode,Object _Result,Object _Object);
}
