/*
 * Builds dialogs and widgets from the ui package against a live MainActivity and checks their
 * visible state and callbacks. Dialog_Exit and Dialog_Deposit are driven through view clicks and
 * the WebView client. DialogProgress and RoundProgressBar are driven through their setters. Some
 * of their view changes only show after the main looper is idled, so those tests idle it before
 * asserting. Listener calls are logged as text into calls for comparison.
 */
package com.test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetec.MainActivity;
import com.test.tool.events.piping.EventPiping;
import com.test.tool.events.piping.EventRequestTask;
import com.unity3d.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void dialogExitFirstButtonClosesAndSecondCallsBackWhileOpenThenCloses() {
        Dialog_Exit exit = new Dialog_Exit(activity);
        // Logging isShowing inside the callback reveals whether the dialog was still open when the
        // listener ran.
        exit.setListener((id, arg) -> calls.add(id + " " + exit.isShowing()));
        exit.show();
        TextView cancel = exit.findViewById(R.id.tv_btn1);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertFalse(cancel.getText().toString().isEmpty());
        // The first button closes the dialog without calling the listener.
        cancel.performClick();
        assertFalse(exit.isShowing());
        assertTrue(calls.isEmpty());

        exit.show();
        // The second button calls the listener with id 1 while the dialog is still showing, and
        // only then closes it.
        exit.findViewById(R.id.tv_btn2).performClick();
        assertEquals(List.of("1 true"), calls);
        assertFalse(exit.isShowing());
    }

    @Test
    public void dialogBaseHoldsOneEventRegistrationUntilCancelled() {
        Dialog_Exit exit = new Dialog_Exit(activity);
        EventRequestTask first = new EventRequestTask();
        first.addTask(4401, (code, data, other) -> calls.add("first " + data));
        EventRequestTask second = new EventRequestTask();
        second.addTask(4402, (code, data, other) -> calls.add("second " + data));
        // The dialog holds one registration at a time. The first task stays, so 4401 is delivered
        // and 4402 is never registered.
        exit.registerEvent(first);
        exit.registerEvent(second);
        EventPiping.getDefault().post(4401, "a");
        assertFalse(EventPiping.getDefault().isRegistered(4402));
        exit.show();
        // Cancelling the dialog takes its registration off the default bus.
        exit.cancel();
        assertFalse(EventPiping.getDefault().isRegistered(4401));
        assertEquals(List.of("first a"), calls);
    }

    @Test
    public void depositDialogShowsItsPageAndOffersARetryAfterALoadError() {
        Dialog_Deposit dialog = new Dialog_Deposit(activity);
        dialog.show();
        // The deposit page is expected to show the content layout, the more icon, the deposit
        // widget, the progress bar and a WebView inside layout_web.
        dialog.userDeposit("https://pay.test/d", 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_deposit_content).getVisibility());
        assertNotNull(((ImageView) dialog.findViewById(R.id.bar_title_action_more)).getDrawable());
        assertTrue(dialog.findViewById(R.id.widget_view) instanceof Widget_User_Deposit);
        assertTrue(dialog.findViewById(R.id.webview_main_load) instanceof MyProcessBar);
        WebView web = (WebView) ((LinearLayout) dialog.findViewById(R.id.layout_web)).getChildAt(0);

        // A load error shows the no-network panel.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://pay.test/d");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_not_net).getVisibility());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.test/next");
        // The WebView is moved off the page the client was last asked for. Retry must reload that
        // requested URL, not what the WebView now shows, and hide the panel.
        web.loadUrl("about:blank");
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertEquals("https://pay.test/next", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_not_net).getVisibility());
    }

    @Test
    public void myProcessBarSwitchesRowsAndRetryCallsBack() {
        MyProcessBar bar = new MyProcessBar(activity);
        View load = bar.findViewById(R.id.widget_refreshbar_load_layout);
        View error = bar.findViewById(R.id.widget_refreshbar_load_error_layout);
        View retry = bar.findViewById(R.id.widget_refreshbar_load_error_try);
        // false swaps the loading row for the error row.
        bar.setLoadState(false);
        assertEquals(View.GONE, load.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        // Retry passes id 1 and the bar itself to the callback, then switches back to the loading
        // row.
        bar.setTryCallBack((id, arg) -> calls.add(id + " " + (arg == bar)));
        retry.performClick();
        assertEquals(List.of("1 true"), calls);
        assertEquals(View.VISIBLE, load.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // A null callback hides the retry button.
        bar.setTryCallBack(null);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void dialogProgressShowsTheSpinnerOnlyForTextLoadAndFallsBackToAHundred() {
        DialogProgress progress = new DialogProgress(activity);
        progress.show();
        View spinner = progress.findViewById(R.id.dialogs_progress_ico);
        RoundProgressBar round = progress.findViewById(R.id.dialogs_progress_parent);
        // The spinner shows in the starting text-load model, and a max of 7 set there is not
        // applied, leaving 100.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        progress.setProgressMax(7);
        assertEquals(100, round.getMax());

        progress.setModel(DialogProgress.MODEL_COUNT);
        // The model switch is only visible after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, round.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        // In count model a zero progress max and a negative count max both fall back to 100.
        progress.setProgressMax(0);
        progress.setCountMax(-5);
        assertEquals(100, round.getMax());
        assertEquals(100, round.getMaxCount());

        // A null title hides the title text view.
        progress.setTitle(null);
        assertEquals(View.GONE, progress.findViewById(R.id.dialogs_progress_text).getVisibility());
        progress.setModel(DialogProgress.MODEL_TEXT_LOAD);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, round.getVisibility());
    }

    @Test
    public void dialogProgressLockedAgainstBackStillTellsItsListenerWhenCancelled() {
        DialogProgress progress = new DialogProgress(activity);
        // Non-cancelable only blocks back and outside touches. An explicit cancel() still reaches
        // the cancel listener once the main looper is idled.
        progress.setCancelable(false);
        progress.setOnCancelListener(dialog -> calls.add("cancelled"));
        progress.show();
        progress.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancelled"), calls);
        assertFalse(progress.isShowing());
    }

    @Test
    public void roundProgressBarDrawsItsRingInsideAWideViewWithNoMaximumSet() {
        RoundProgressBar bar = new RoundProgressBar(activity);
        // Laid out 200 wide by 100 high, the ring rectangle must lie inside the view. Drawing in
        // MODEL_PARENT with a max of 0 must still complete.
        bar.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        bar.setModel(RoundProgressBar.MODEL_COUNT);
        bar.draw(canvas);
        RectF ring = bar.getRect();
        assertTrue(ring.toString(), ring.left >= 0 && ring.top >= 0 && ring.right <= 200 && ring.bottom <= 100);
        bar.setModel(RoundProgressBar.MODEL_PARENT);
        bar.setMax(0);
        bar.draw(canvas);
    }

    @Test
    public void roundProgressBarClampsToItsMaximumsAndRefusesNegatives() {
        RoundProgressBar bar = new RoundProgressBar(activity);
        bar.setMax(50);
        // Progress above the max is clamped, so 80 becomes 50.
        bar.setProgress(80);
        assertEquals(50, bar.getProgress());
        bar.setMaxCount(3);
        // The index 9 is clamped to the count max of 3, while progress 10 is kept.
        bar.setProgressAndIndex(9, 10);
        assertEquals(3, bar.getIndex());
        assertEquals(10, bar.getProgress());
        try {
            // A negative index throws IllegalArgumentException and leaves the index at 3.
            bar.setIndex(-1);
            throw new AssertionError("a negative index was taken");
        } catch (IllegalArgumentException expected) {
            assertEquals(3, bar.getIndex());
        }
    }
}
