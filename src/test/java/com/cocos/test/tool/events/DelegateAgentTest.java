/*
 * Robolectric tests for DelegateAgent's dispatch modes. An agent built with true runs the listener
 * on the calling thread and pops arguments from its stack. The default agent runs the listener
 * once off the main thread, then, when asked, again on the main looper with IsUiDelegateCallBack
 * set. The tests also cover handing arguments from the logic thread to the UI and cancelling a UI
 * update with stopThread. Listeners record where they ran and what they got into calls, and
 * main-looper work is delivered by idling the looper by hand.
 */
package com.cocos.test.tool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DelegateAgentTest {
    /**
     * Listeners add to this list from background threads and from the main thread, so it must be
     * safe for concurrent writes.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private static String where(EventArges e) {
        // The result reads like "main true": the thread kind, then whether the call was the UI
        // callback.
        return (Looper.myLooper() == Looper.getMainLooper() ? "main " : "off-main ") + e.IsUiDelegateCallBack;
    }

    private static void idleMain() {
        // Tasks posted to the main looper run only when the test idles it, so every UI delivery
        // needs this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void synchronousExecuteDeliversTheLastArgumentFirst() {
        DelegateAgent agent = new DelegateAgent(true);
        agent.SetListener_UI_Thread(e -> calls.add(String.valueOf(e.getEventAges())));
        agent.SetUI_EventArges(new EventArges(null, "first"));
        agent.SetUI_EventArges(new EventArges(null, "second"));
        agent.executeEvent();
        agent.executeEvent();
        // The arguments sit on a stack, so "second", pushed last, comes out first.
        assertEquals(List.of("second", "first"), calls);
    }

    @Test
    public void twoThreadsTakingTheLastUiArgumentGetItOnce() throws InterruptedException {
        DelegateAgent agent = new DelegateAgent(true);
        CountDownLatch bothChecked = new CountDownLatch(2);
        // Each isEmpty call waits until both threads have checked, or for one second, so both see
        // one item before either one pops it. The assertion then shows that only one thread gets
        // "only" and the other gets null.
        agent.pe = new Stack<EventArges>() {
            @Override
            public boolean isEmpty() {
                boolean empty = super.isEmpty();
                bothChecked.countDown();
                try {
                    bothChecked.await(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return empty;
            }
        };
        agent.SetUI_EventArges(new EventArges(null, "only"));
        agent.SetListener_UI_Thread(e -> calls.add(e == null ? "none" : String.valueOf(e.getEventAges())));
        Thread other = new Thread(agent::executeEvent);
        other.start();
        agent.executeEvent();
        other.join();
        // The two threads can finish in either order, so the list is sorted before it is compared.
        List<String> sorted = new ArrayList<>(calls);
        Collections.sort(sorted);
        assertEquals(List.of("none", "only"), sorted);
    }

    @Test
    public void asynchronousExecuteWorksInTheBackgroundThenUpdatesTheUi() throws InterruptedException {
        DelegateAgent agent = new DelegateAgent();
        CountDownLatch worked = new CountDownLatch(1);
        agent.SetListener_UI_Thread(e -> {
            calls.add(where(e) + " " + e.getEventAges());
            // The first run happens off the main thread with the flag false; it pushes a result
            // and asks for a UI run, which is queued on the main looper.
            if (!e.IsUiDelegateCallBack) {
                e.getUI_DelegateAgent().SetUI_EventArges(new EventArges(null, "result"));
                e.getUI_DelegateAgent().executeEvent_UI_Thread();
                worked.countDown();
            }
        });
        agent.executeEvent();
        assertTrue(worked.await(5, TimeUnit.SECONDS));
        // The UI callback is only posted, so the main looper must be idled after the background
        // work is done. The expected order is the background call with a null argument, then the
        // main-thread call with "result".
        idleMain();
        assertEquals(List.of("off-main false null", "main true result"), calls);
    }

    @Test
    public void logicThreadWithoutItsListenerHandsItsArgumentToTheUi() throws InterruptedException {
        DelegateAgent agent = new DelegateAgent();
        CountDownLatch delivered = new CountDownLatch(1);
        agent.SetListener_UI_Thread(e -> {
            calls.add(where(e) + " " + e.getEventAges());
            delivered.countDown();
        });
        agent.SetLogic_EventArges(new EventArges(null, "loaded"));
        agent.executeEvent_Logic_Thread();
        // The logic thread posts at an unknown time, so the test polls up to 100 times at 20 ms
        // (about two seconds), idling the main looper on each pass.
        for (int i = 0; i < 100 && delivered.getCount() > 0; i++) {
            Thread.sleep(20);
            idleMain();
        }
        assertEquals(List.of("main true loaded"), calls);
    }

    @Test
    public void stopThreadCancelsOneUiUpdate() {
        DelegateAgent agent = new DelegateAgent();
        agent.SetListener_UI_Thread(e -> calls.add(where(e)));
        agent.stopThread();
        // The stop set beforehand cancels this first UI run, so nothing is recorded.
        agent.executeEvent_UI_Thread();
        idleMain();
        assertTrue(calls.isEmpty());
        // Only one update was cancelled, so this run is delivered normally on the main thread.
        agent.executeEvent_UI_Thread();
        idleMain();
        assertEquals(List.of("main true"), calls);
    }
}
