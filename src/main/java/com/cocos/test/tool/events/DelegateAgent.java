/*
 * Delivers EventArges to listener callbacks in one of three ways: directly, on a new worker
 * thread, or through an Android Handler on the thread that first needed it. UI arguments and logic
 * arguments wait in two separate stacks, and each dispatch pops the newest entry. In synchronous
 * mode executeEvent calls the UI listener at once. Otherwise it starts a thread for that listener
 * or, when DeleteateCallback is set, posts a message that the Handler turns into a UI listener
 * call. executeEvent_Logic_Thread runs the logic listener on a new thread, and the default logic
 * listener hands its argument back to the UI side.
 */
package com.cocos.test.tool.events;

import android.os.Handler;
import android.os.Message;

import java.util.Stack;

/*
 * 线程委托代理回调
 * */

public class DelegateAgent {
	/*
	 * 异步更新UI对象 ，
	 */
	protected CallBackListener pl;
	/**
	 * Last-in first-out: a dispatch pops the newest entry, so older pending arguments wait for
	 * later dispatches.
	 */
	protected Stack<EventArges> pe = null;
	protected Stack<EventArges> ThreadPE = null;
	private CallBackListener ThreadPl;
	/**
	 * Message code for the Handler. It is the instance hash code in asynchronous mode and stays 0
	 * when built synchronous.
	 */
	protected int GUIUPDATEIDENTIFIER = 0;
	/*
	 * 是否同步监听回调
	 */
	boolean Synchronism = false;

	/**
	 * Set by stopThread. It makes the next executeEvent_UI_Thread call skip its post, and is reset
	 * afterwards.
	 */
	boolean UserMonalCancelLoicThread = false;
	Thread RunThread = null;
	int ThreadPriority = Thread.MAX_PRIORITY - 1;
	// 回调识别符
	public boolean DeleteateCallback = false;

	Handler myHandler = null;

	/*
	 * 构造函数
	 * */
	public DelegateAgent(Boolean isSynchronism) {
		Synchronism = isSynchronism;
		if (!isSynchronism) {
			GUIUPDATEIDENTIFIER = hashCode();
		}
	}

	public DelegateAgent() {
		this(false);
	}

	// 默认的线程委托回调
	CallBackListener ThreadCallBack = new CallBackListener() {
		// Default logic listener: it queues the worker's argument for the UI side, and because
		// DeleteateCallback is now set, executeEvent posts it through the Handler.
		public void EventActivated(EventArges e) {
			DeleteateCallback = true;
			SetUI_EventArges(e);
			executeEvent();
		}
	};

	// 开启同步
	public void SetSynchronism(boolean value) {
		Synchronism = value;
	}

	/*
	 * 更新UI参数
	 * */
	public void SetUI_EventArges(EventArges eventArges) {
		SetUI_EventArges(eventArges, false);
	}

	/*
	 * 更新UI参数 并且所有数组标全部清除
	 * */
	public void SetUI_EventArges(EventArges eventArges, boolean refreshAll) {
		// With refreshAll the stack is cleared even when eventArges is null, so a null call with
		// true just empties it.
		if (refreshAll && pe != null)
			pe.clear();
		if (eventArges == null) return;
		if (pe == null)
			pe = new Stack<EventArges>();
		// EventArges does not override equals, so only the same instance is moved to the top
		// instead of being stored twice.
		if (!refreshAll && pe.contains(eventArges))
			pe.remove(eventArges);// 清掉旧值
		pe.push(eventArges);
	}

	/*
	 * 移除指定的事件调用
	 * */
	public boolean RemoveUI_EventArges(EventArges eventArges) {
		if (pe != null) {
			return pe.remove(eventArges);
		}
		return false;
	}

	/*
	 * 线程参数
	 * */
	public void SetLogic_EventArges(EventArges eventArges) {
		SetLogic_EventArges(eventArges, false);
	}

	/*
	 * 线程参数
	 * */
	public void SetLogic_EventArges(EventArges eventArges, boolean refreshAll) {
		if (refreshAll && ThreadPE != null)
			ThreadPE.clear();
		if (eventArges == null) return;
		if (ThreadPE == null)
			ThreadPE = new Stack<EventArges>();
		if (!refreshAll && ThreadPE.contains(eventArges))
			ThreadPE.remove(eventArges);// 清掉旧值
		ThreadPE.push(eventArges);
	}

	/*
	 * UI事件监听
	 * */
	public void SetListener_UI_Thread(CallBackListener UI_listener) {
		SetListener_UI_Thread(UI_listener, null);
	}

	/*
	 * 线程事件监听
	 * */
	public void SetListener_Logic_Thread(CallBackListener thread_listener) {
		SetListener_Logic_Thread(thread_listener, null);
	}

	public void SetThreadListener(CallBackListener UI_Listener,
			CallBackListener Logic_listeners) {
		SetListener_UI_Thread(UI_Listener, null);
		SetListener_Logic_Thread(Logic_listeners, null);
	}

	/*
	 * 监听UI事件
	 * */
	public void SetListener_UI_Thread(CallBackListener UI_listener,
			EventArges arges) {
		pl = UI_listener;
		SetUI_EventArges(arges);
	}

	/*
	 * 监听线程事件
	 * */
	public void SetListener_Logic_Thread(CallBackListener thread_listener,
			EventArges arges) {
		ThreadPl = thread_listener;
		SetLogic_EventArges(arges);
	}

	public void SetCallBackHandel() {
		if (myHandler == null) {
			InitHandleMessage();
		}
	}

	/*
	 * 线程优先级
	 * */
	public void setThreadPriority(int Priority) {
		ThreadPriority = Priority;
	}

	/*
	 * 停止线程
	 * */
	public void stopThread() {
		// Only clears the reference and sets the cancel flag; a thread that has already started
		// keeps running.
		try {
			UserMonalCancelLoicThread = true;
			RunThread = null;
		} catch (Exception e) {
		}

	}

	private synchronized EventArges GetUI_EventArges() {
		if (pe != null && !pe.isEmpty())
			return pe.pop();
		else return null;
	}

	private synchronized EventArges GetLogic_EventArges() {
		if (ThreadPE != null && !ThreadPE.isEmpty())
			return ThreadPE.pop();
		else
			return null;
	}

	public void executeEvent() {
		if (Synchronism) {
			// Unlike the asynchronous paths, the listener may receive null here when the stack is
			// empty.
			if (pl != null)
				pl.EventActivated(GetUI_EventArges());
			DeleteateCallback = false;
		} else {
			// 代理异步回调
			if (DeleteateCallback) {
				executeEvent_UI_Thread();
			} else {
				// Created before the worker starts, so the Handler binds to the calling thread's
				// Looper and not the worker's.
				SetCallBackHandel();
				if (RunThread != null
						&& RunThread.getState() == Thread.State.RUNNABLE)
					RunThread = null;
				RunThread = new Thread() {
					@Override
					public void run() {
						if (pl != null) {
							EventArges e = GetUI_EventArges();
							if (e == null)
								e = new EventArges();
							e.IsUiDelegateCallBack = false;
							e.setUIDelegate(DelegateAgent.this);
							pl.EventActivated(e);
						}
					}
				};
				RunThread.setPriority(ThreadPriority);
				RunThread.start();
			}
		}

	}

	/*
	 * 更新UI线程
	 */
	public void executeEvent_UI_Thread() {

		// 设置可以回调
		if (!UserMonalCancelLoicThread) {
			SetCallBackHandel();
			if (myHandler != null) {
					// Dropping pending messages with the same code collapses repeated posts into
					// one listener call, which pops one argument.
					myHandler.removeMessages(GUIUPDATEIDENTIFIER);
					Message msg = new Message();
					msg.what = GUIUPDATEIDENTIFIER;
					myHandler.sendMessage(msg);
			}
		}
		// Both flags are reset on every call, so a stopThread call suppresses at most the next UI
		// post.
		UserMonalCancelLoicThread = false;
		DeleteateCallback = false;
	}

	/*
	 * 更新辑器线程
	 */
	public void executeEvent_Logic_Thread() {
		UserMonalCancelLoicThread = false;
		SetCallBackHandel();
		if (ThreadPl == null) {
			ThreadPl = ThreadCallBack;
		}
		if (RunThread != null
				&& RunThread.getState() == Thread.State.RUNNABLE)
			RunThread = null;
		RunThread = new Thread() {
			@Override
			public void run() {
				if (ThreadPl != null) {
					EventArges e = GetLogic_EventArges();
					if (e == null) {
						e = new EventArges();
					}
					e.IsUiDelegateCallBack = false;
					e.setUIDelegate(DelegateAgent.this);
					ThreadPl.EventActivated(e);
				}
			}
		};
		RunThread.setPriority(ThreadPriority);
		RunThread.start();

	}

	// 初始化异步 UI消息处理
	private void InitHandleMessage() {
		try {
			// The no-argument Handler needs a Looper on the current thread; if construction
			// throws, myHandler stays null and UI posts are silently skipped.
			myHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == GUIUPDATEIDENTIFIER
							&& pl != null) {
						EventArges e = GetUI_EventArges();
						// 代理异步回调
						if (e == null)
							e = new EventArges();// 为空代表没有值初始化一个
						e.IsUiDelegateCallBack = true;
						e.setUIDelegate(DelegateAgent.this);
						pl.EventActivated(e);
					}
				}
			};
		} catch (Exception e) {
		}
	}
}
