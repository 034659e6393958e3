/*
 * Collects request-code-to-listener entries, each with a thread mode, for EventPiping.register and
 * unregister(EventRequestTask) to consume. Entries are keyed by code in a HashMap, so one task
 * carries one listener per code, and a later add for the same code replaces the earlier one.
 */
package com.test.tool.events.piping;

import java.util.HashMap;
import java.util.List;

//一对多，需要注意
public class EventRequestTask {
	HashMap<Integer, EventTaskInfo> m_list=new HashMap<>();
	/** 事务线程循环设定为 ThreadMode.MAIN */
	public void addBroadcast(int requestCode, EventCallBackListener _eventCallBackListener ) {
		// Broadcast entries use the offset code and are delivered on the main thread.
		addTask(EventPiping.getBroadcastCode(requestCode), ThreadMode.MAIN, _eventCallBackListener);
	}

	/** 事务线程循环设定为 ThreadMode.POSTING*/
	public void addTask( int requestCode, EventCallBackListener _eventCallBackListener ) {
		addTask(requestCode,ThreadMode.POSTING, _eventCallBackListener);
	}

	public void addTask( int requestCode, ThreadMode _threadModel, EventCallBackListener _eventCallBackListener) {
		// Codes of zero or below, and null listeners, are ignored without error.
		if( requestCode > 0 && _eventCallBackListener != null ) {
			EventTaskInfo item=new EventTaskInfo();
			item.m_requestCode=requestCode;
			item.m_listener=_eventCallBackListener;
			item.m_threadModel=_threadModel;
			m_list.put(requestCode, item);
		}
	}

	/** 事务线程循环设定为 ThreadMode.POSTING*/
	public void addTask( List<Integer> requestCodeList, EventCallBackListener _eventCallBackListener) {
		addTask(requestCodeList,ThreadMode.POSTING, _eventCallBackListener);
	}

	public void addTask( List<Integer> requestCodeList, ThreadMode _threadModel, EventCallBackListener _eventCallBackListener) {
		for(Integer Tag : requestCodeList ) {
			addTask(Tag, _threadModel, _eventCallBackListener );
		}
	}

	public void addTask( EventTaskInfo eventTaskInfo ) {
		if( eventTaskInfo != null&&eventTaskInfo.m_requestCode>0&&eventTaskInfo.m_listener!=null ) {
			m_list.put(eventTaskInfo.m_requestCode, eventTaskInfo);
		}
	}

	/**
	 * Returns the live map; register stores these EventTaskInfo objects themselves in the
	 * registry.
	 */
	public HashMap<Integer, EventTaskInfo> getTaskList() {
		return m_list;
	}
}
