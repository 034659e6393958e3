package com.pelnetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what the bridges sent to the game through the UnityPlayer stand-in's log. */
public final class UnityMessages {
    private UnityMessages() {
    }

    /** The events sent so far, as "eventName args", once the main looper has run what is posted. */
    public static List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        // The log keeps every event since the test began, so the list only grows between calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            try {
                // Text before the first '{' is dropped. A message whose JSON lacks eventName or
                // args fails the test.
                JSONObject message = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
                events.add(message.getString("eventName") + " " + message.getString("args"));
            } catch (JSONException e) {
                throw new AssertionError("the game cannot read " + item.msg, e);
            }
        }
        return events;
    }

    /** Waits up to ten seconds for events sent from other threads, until there are this many. */
    public static List<String> await(int count) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit.
        for (int i = 0; i < 200; i++) {
            List<String> events = events();
            if (events.size() >= count) {
                return events;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("fewer than " + count + " events in " + events());
    }
}
