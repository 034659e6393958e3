/*
 * Min-priority queue of pending posts, shared between a poster and its consumer. Every method
 * locks this object, and enqueue wakes a waiting timed poll.
 */
package com.test.tool.events.piping;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * 升序(最小优先队列)：（20、29、30队列）<br/>
 * */
final class PendingPostQueue {
	/** 优先队列，按优先级升序排列 <br/> */
	PriorityQueue<PendingPost> queue = new PriorityQueue<PendingPost>(30,new Comparator<PendingPost>() {
		@Override
		public int compare(PendingPost o1, PendingPost o2) {
			// Lower priority values come out first; PriorityQueue does not keep ties in arrival
			// order.
			if (o1.getPriority() < o2.getPriority()) return -1;
			else if (o1.getPriority() > o2.getPriority()) return 1;
			return 0;
		}
	});

	synchronized void enqueue(PendingPost taskItem) {
		if ( taskItem== null) {
			return ;
		}
		queue.offer(taskItem);
		notifyAll();//新数据加入
	}

	//直接移除头数据
	synchronized PendingPost poll(){
		return queue.poll();
	}

	synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
		if( queue.isEmpty() ) {
			// Waits only when the queue is empty, and only once, so a timeout or an early wake-up
			// returns null.
			wait(maxMillisToWait);
		}
		return poll();
	}

	synchronized void cancelPost(int postHash) {
		try {
			for (PendingPost item : queue) {
				// Removes each queued post whose identity hash equals the ID; errors are
				// swallowed.
				if( item.hashCode()==postHash ) {
					queue.remove(item);
				}
			}
		} catch (Exception e) {
		}
	}
}
