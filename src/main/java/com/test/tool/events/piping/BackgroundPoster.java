package com.test.tool.events.piping;

/**
 * Posts events in background.
 */
final class BackgroundPoster implements Runnable {

	private final PendingPostQueue queue;
	private final EventPiping eventBus;

	/**
	 * Ensures at most one executor task drains this queue at a time, keeping posts serial.
	 */
	private volatile boolean executorRunning;

	BackgroundPoster(EventPiping eventBus) {
		this.eventBus = eventBus;
		queue = new PendingPostQueue();
	}

	void cancel(int postHash) {
		queue.cancelPost(postHash);
	}
	
	public void enqueue(PendingPost msg) {
		synchronized (this) {//多线程
			queue.enqueue(msg);
			if (!executorRunning) {
				executorRunning = true;
				eventBus.getExecutorService().execute(this);
			}
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				// Waits up to a second for new posts before considering the worker finished.
				PendingPost msg = queue.poll(1000);
				if (msg == null) {
					// Re-polls under the lock enqueue uses, so a post added meanwhile is not
					// stranded with the flag still set.
					synchronized (this) {
						// Check again, this time in synchronized
						msg = queue.poll();
						if (msg == null) {
							executorRunning = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(msg);
			}
		} catch (InterruptedException e) {
			// Cleared on interruption so the next enqueue starts a new worker.
			executorRunning = false;
			if (eventBus.m_pendingException) {
			}
		}
	}

}
