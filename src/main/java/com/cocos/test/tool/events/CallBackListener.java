/*
 * Listener that DelegateAgent calls with an EventArges on each dispatch.
 */
package com.cocos.test.tool.events;

import java.util.EventListener;

public interface CallBackListener extends EventListener {
	public void EventActivated(EventArges e);
}
