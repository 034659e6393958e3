/*
 * Registration record for one code. The task sets the single m_listener, the thread mode and the
 * priority, and register builds m_listenerList, which is the list invokeSubscriber actually calls.
 */
package com.test.tool.events.piping;

import java.util.ArrayList;

public class EventTaskInfo {
	/** 优先级 */
    public int priority=0;
	/** 方法调用 Tag */
	public int m_requestCode = -1;
	/** 方法要执行的线程区域 */
	public ThreadMode m_threadModel = ThreadMode.POSTING;
	//一对多动态添加
	/** 方法（ 回调函数 ） */
	public EventCallBackListener m_listener = null;
	/** 方法列表 */
	protected ArrayList<EventCallBackListener> m_listenerList = null;
	
	protected ArrayList<EventCallBackListener> getListenerList(){
		return m_listenerList;
	}
}
