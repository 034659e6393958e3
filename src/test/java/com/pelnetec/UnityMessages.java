package com.pelnetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads what the bridges sent to the game through the UnityPlayer stand-in's log. */
public final class UnityMessages {
    private static final Pattern MESSAGE = Pattern.compile("'eventName':'(.*?)', 'args':'(.*?)', 'className'");

    private UnityMessages() {
    }

    /** The events sent so far, as "eventName args", once the main looper has run what is posted. */
    public static List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            Matcher m = MESSAGE.matcher(item.msg);
            if (m.find()) {
                events.add(m.group(1) + " " + m.group(2));
            }
        }
        return events;
    }

    /** Waits up to ten seconds for events sent from other threads, until there are this many. */
    public static List<String> await(int count) throws InterruptedException {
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
