/*
 * Carries an event's sender, an id, up to three argument objects, an API result flag and the
 * DelegateAgent that dispatched it. DelegateAgent sets the delegate and IsUiDelegateCallBack
 * before each asynchronous call. A listener can use them to tell a Handler callback (true) from a
 * worker-thread one (false) and to reach back to the agent.
 */
package com.cocos.test.tool.events;

/*
 * 监听回调参数
 * */

public class EventArges {
	private Object eventArges, Sender, eventOtherArges, eventOtherArges2;
	private int CustomEventId = 0;
	private Object UiDelegateAgent = null;
	/*
	* Api 调用返回状态
	* */
	private boolean m_apiResultState = false;
	// 异步判断识别符
	public boolean IsUiDelegateCallBack = false;

	/**
	 * others goes to the main argument and others2 to the first spare slot; no constructor sets
	 * the second spare. For example, new EventArges(a, b, c) gives id 0, sender a, getEventAges b,
	 * getOtherEventAges c and getOtherEventAges2 null.
	 */
	public EventArges(int Identifier, Object sender, Object others, Object others2) {
		CustomEventId = Identifier;
		Sender = sender;
		eventOtherArges = others2;
		eventArges = others;
	}

	public EventArges() {
		this(null, null);
	}

	public EventArges(Object sender) {
		this(0, sender, null);
	}

	public EventArges(Object sender, Object others) {
		this(0, sender, others);
	}

	public EventArges(Object sender, Object others, Object otherArges2) {
		this(0, sender, others, otherArges2);
	}

	public EventArges(int Identifier, Object sender, Object others) {
		this(Identifier, sender, others, null);
	}

	/*
	* 获取当前事件发送者
	* */
	public Object getSender() {
		return Sender;
	}

	/*
	* 获取自定义事件参数
	* */
	public Object getEventAges() {
		return eventArges;
	}

	/*
	* 获取备用的事件参数
	* */
	public Object getOtherEventAges() {
		return eventOtherArges;
	}

	public Object getOtherEventAges2() {
		return eventOtherArges2;
	}
	/*
	* 获取返回状态
	* */
	public boolean getNetApiState(){
		return m_apiResultState;
	}

	public int getCustomEventId() {
		return CustomEventId;
	}

	/*
	* 设置自定义事件参数
	* */
	public void setEventAges(Object others) {
		eventArges = others;
	}

	/*
	* 设置事件发送者
	* */
	public void setSender(Object sender) {
		Sender = sender;
	}

	/*
	* 保存一个备用的参数 object
	* */
	public void setOtherEventAges(Object others) {
		eventOtherArges = others;
	}

	/*
	* 保存一个备用的参数 object
	* */
	public void setOtherEventAges2(Object others) {
		eventOtherArges2 = others;
	}

	/*
	* 保存网络请求接口状态
	* */
	public void setNetApiResponse(boolean api_result){
		m_apiResultState = api_result;
	}

	/*
	 * 设置事件参数
	 * */
	public void setEventParameter(Object sender, Object eventAges) {
		setEventAges(eventAges);
		setSender(sender);
	}

	/*
	 * 设置自定义事件ID
	 * */
	public void setEventAgesId(int identifier) {
		this.CustomEventId = identifier;
	}

	/*
	* 设置 UI 对象
	* */
	public void setUIDelegate() {
		// Attaches a newly built asynchronous DelegateAgent rather than an existing one.
		setUIDelegate(new DelegateAgent());
	}

	/*
	* 设置 UI 对象
	* */
	public void setUIDelegate(Object uiDelegate) {
		UiDelegateAgent = uiDelegate;
	}

	/*
	 * get UI 对象
	 * */
	public DelegateAgent getUI_DelegateAgent() {
		// Exact class-name match: a DelegateAgent subclass, or any other object stored here,
		// yields null.
		if (UiDelegateAgent != null
				&& DelegateAgent.class.getName().equals(
				UiDelegateAgent.getClass().getName()))
			return (DelegateAgent) UiDelegateAgent;
		return null;
	}
}
