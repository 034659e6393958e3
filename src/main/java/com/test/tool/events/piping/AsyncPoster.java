/*
 * Submits one pool run per enqueued post, so posts may run concurrently. Each run invokes
 * whichever post heads the priority queue, and a run whose post was cancelled finds nothing and
 * returns.
 */
package com.test.tool.events.piping;

/**
 * Posts events in background.
 */
class AsyncPoster implements Runnable {

	private final PendingPostQueue queue;
	private final EventPiping eventBus;

	AsyncPoster(EventPiping eventBus) {
		this.eventBus = eventBus;
		queue = new PendingPostQueue();
	}

	void cancel(int postHash) {
		queue.cancelPost(postHash);
	}
	
	public void enqueue(PendingPost msg) {
		queue.enqueue(msg);
		eventBus.getExecutorService().execute(this);
	}

	@Override
	public void run() {
		PendingPost msg = queue.poll();
		if (msg == null) {
			if (eventBus.m_pendingException) {
			}
			return;
		}

		eventBus.invokeSubscriber(msg);
	}

}
