package com.test.tool.events.piping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Posts messageInfo to an Android Handler. Depending on the type of Handler (looper), messageInfo delivery
 * could be done async.
 */
final class HandlerPoster extends Handler {

	private final PendingPostQueue queue;
	/**
	 * Time budget per handleMessage; once exceeded the handler reschedules itself so the main
	 * thread is not blocked.
	 */
	private final int maxMillisInsideHandleMessage;
	private final EventPiping eventBus;
	private boolean handlerActive;

	HandlerPoster(EventPiping eventBus, Looper looper, int maxMillisInsideHandleMessage) {
		super(looper);
		this.eventBus = eventBus;
		this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
		queue = new PendingPostQueue();
	}

	void cancel(int postHash) {
		queue.cancelPost(postHash);
	}
	
	void enqueue(PendingPost msg) {
		synchronized (this) {
			queue.enqueue(msg);
			// A single pending message drains the queue; further enqueues only add posts.
			if ( !handlerActive ) {
				handlerActive = true;
				/** If not already active, send a message to the underlying Handler to initiate processing. */
				if( !this.sendMessage(this.obtainMessage()) ){
					if( eventBus.m_mainMessageException ) {
						}
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		boolean rescheduled = false;
		try {
			long started = SystemClock.uptimeMillis();
			while (true) {
				PendingPost item= queue.poll();
				if( item == null ) {
					// Re-check under the lock so a concurrent enqueue cannot be lost after
					// handlerActive is cleared.
					synchronized (this) {// Check again, this time in synchronized
						item= queue.poll();
						if( item == null ) {
							handlerActive = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(item);
				long timeInMethod = SystemClock.uptimeMillis() - started;
				// Checked only after a post is delivered, so one slow listener can still exceed
				// the budget.
				if( timeInMethod >= maxMillisInsideHandleMessage ) {
					if( !this.sendMessage(this.obtainMessage()) ) {
						if( eventBus.m_mainMessageException ) {
							}
					}
					rescheduled = true;
					return;
				}
			}
		} finally {
			// Stays active only when a follow-up message was sent; any early exit or exception
			// clears it.
			handlerActive = rescheduled;
		}
	}
}
