/*
 * One queued delivery: the request code, the priority copied from the code's EventTaskInfo, and up
 * to two data values handed to listeners. hashCode is not overridden, so the identity hash serves
 * as the post ID that post returns and cancelPost matches.
 */
package com.test.tool.events.piping;

/**
 * 升序(最小优先队列)：（20、29、30队列）<br/>
 * */
final class PendingPost {
	//1、 存储优先级（数越小，优先级越高）<br/>
	int m_priority = 0;
	//2、 定义标识<br/>
	int m_requestCode = -1;
	//3、 存储数据<br/>
	Object m_data1;
	Object m_data2;

	public Object getData1() {
		return  m_data1;
	}

	public Object getData2() {
		return  m_data2;
	}

	public int getPriority() {
		return  m_priority;
	}
	
	public int getRequestCode() {
		return  m_requestCode;
	}
	
	public void setPriority(int priority) {
		this.m_priority=priority;
	}

	public void setRequestCode(int requestCode) {
		this.m_requestCode=requestCode;
	}

	public void setData(Object data) {
		setData(data,null);
	}

	public void setData(Object data1,Object data2) {
		this.m_data1=data1;
		this.m_data2=data2;
	}
}
