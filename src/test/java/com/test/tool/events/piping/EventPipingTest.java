/*
 * Exercises EventPiping as an event bus. EventRequestTask bundles request codes with listeners and
 * a ThreadMode, register and unregister add or drop them, and post hands data to each listener of
 * a code. The ThreadMode decides where a listener runs, which record() reports by comparing the
 * current looper with the main one. MAIN posts from another thread only run when the test idles
 * the main looper. post returns 0 when it delivered in the caller or found no listener, and a
 * nonzero id when it queued work, an id cancelPost accepts.
 */
package com.test.tool.events.piping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventPipingTest {
    /**
     * A private bus rather than getDefault(), so registrations never carry over between tests.
     */
    private final EventPiping bus = new EventPiping();
    /**
     * Copy-on-write because background and async listeners add to it from other threads.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Each call logs name, code and data plus main or off-main, so one string checks both delivery
     * and thread.
     */
    private EventCallBackListener record(String name) {
        return (code, data, other) -> calls.add(name + " " + code + " " + data
                + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " off-main"));
    }

    private static EventRequestTask task(int code, ThreadMode mode, EventCallBackListener listener) {
        EventRequestTask task = new EventRequestTask();
        task.addTask(code, mode, listener);
        return task;
    }

    /**
     * join() makes the post finish before assertions run, so anything delivered in the caller has
     * already happened.
     */
    private static void onAnotherThread(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    @Test
    public void postingRunsEveryRegisteredListenerInTheCallerAndReturnsZero() throws InterruptedException {
        bus.register(task(5, ThreadMode.POSTING, record("a")));
        bus.register(task(5, ThreadMode.POSTING, record("b")));
        int[] id = new int[1];
        onAnotherThread(() -> id[0] = bus.post(5, "x"));
        assertEquals(0, id[0]);
        assertEquals(List.of("a 5 x off-main", "b 5 x off-main"), calls);
    }

    @Test
    public void aListenerRegisteredDuringDeliveryDoesNotStopTheOthers() {
        // The first listener registers a new one for the same code while delivery runs and logs
        // nothing itself. The expected log shows the other listener still ran and the new one was
        // not called for this post.
        bus.register(task(10, ThreadMode.POSTING, (code, data, other) ->
                bus.register(task(10, ThreadMode.POSTING, record("late")))));
        bus.register(task(10, ThreadMode.POSTING, record("b")));
        bus.post(10, "x");
        assertEquals(List.of("b 10 x main"), calls);
    }

    @Test
    public void mainFromABackgroundThreadRunsOnTheMainLooper() throws InterruptedException {
        bus.register(task(6, ThreadMode.MAIN, record("m")));
        int[] id = new int[1];
        onAnotherThread(() -> id[0] = bus.post(6, "y"));
        // From a background thread, MAIN delivery is queued. The id is nonzero and nothing has run
        // until the main looper is idled.
        assertNotEquals(0, id[0]);
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("m 6 y main"), calls);
    }

    @Test
    public void backgroundAndAsyncRunOffTheMainThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(2);
        EventCallBackListener listener = (code, data, other) -> {
            record("t").EventActivated(code, data, other);
            done.countDown();
        };
        bus.register(task(7, ThreadMode.BACKGROUND, listener));
        bus.register(task(8, ThreadMode.ASYNC, listener));
        bus.post(7, "bg");
        bus.post(8, "async");
        // Waits up to five seconds for both listeners, since background and async work finish on
        // other threads.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(calls.containsAll(List.of("t 7 bg off-main", "t 8 async off-main")));
    }

    @Test
    public void broadcastReachesItsListenerOnTheMainThread() {
        EventRequestTask task = new EventRequestTask();
        task.addBroadcast(3, record("cast"));
        bus.register(task);
        // A plain post does not reach a broadcast listener, but postBroadcast does. The listener
        // sees the code from getBroadcastCode(3) rather than 3.
        bus.post(3, "plain");
        bus.postBroadcast(3, "z");
        assertEquals(List.of("cast " + EventPiping.getBroadcastCode(3) + " z main"), calls);
    }

    @Test
    public void queuedPostsRunByPriorityAndACancelledOneNever() throws InterruptedException {
        EventRequestTask task = new EventRequestTask();
        // Codes 11, 12 and 13 get priorities 5, 1 and 3. The expected order puts the lower number
        // first, so 12 runs before 11. Code 13 is cancelled with the id its post returned, before
        // the looper runs.
        int[] priorities = {5, 1, 3};
        for (int i = 0; i < 3; i++) {
            EventTaskInfo info = new EventTaskInfo();
            info.m_requestCode = 11 + i;
            info.priority = priorities[i];
            info.m_threadModel = ThreadMode.MAIN;
            info.m_listener = record("p");
            task.addTask(info);
        }
        bus.register(task);
        onAnotherThread(() -> {
            bus.post(11, "low");
            bus.post(12, "high");
            bus.cancelPost(13, bus.post(13, "cancelled"));
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("p 12 high main", "p 11 low main"), calls);
    }

    @Test
    public void unregisterDropsOneTasksListenerThenTheWholeCode() {
        EventRequestTask first = task(9, ThreadMode.POSTING, record("first"));
        bus.register(first);
        bus.register(task(9, ThreadMode.POSTING, record("second")));
        // Dropping a task removes only its listener. unregister(9) then removes the code entirely,
        // and posting to it returns 0 and calls nothing.
        bus.unregister(first);
        bus.post(9, "once");
        assertEquals(List.of("second 9 once main"), calls);

        bus.unregister(9);
        assertFalse(bus.isRegistered(9));
        assertEquals(0, bus.post(9, "never"));
        assertEquals(1, calls.size());
    }
}
