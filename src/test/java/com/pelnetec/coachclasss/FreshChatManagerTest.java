/*
 * Robolectric tests for FreshChatManager. Results are read from three places: the SDK calls logged
 * under the "Freshchat" tag, the screens started on the application, and the events sent to the
 * game that UnityMessages reads. Unlike the FreshChatUtils bridge, this manager swallows bad JSON
 * and sends nothing. The tests also cover the unread counts per tag and which panel and FAQ
 * options start a screen at all.
 */
package com.pelnetec.coachclasss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelnetec.MainActivity;
import com.pelnetec.UnityMessages;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreshChatManagerTest {
    /**
     * This is one process-wide manager, so conversations and users from one call remain visible to
     * later calls in the same test.
     */
    private final FreshChatManager bridge = FreshChatManager.Singleton();
    private Application app;

    @Before
    public void start() {
        // Screens are started on the application, with FLAG_ACTIVITY_NEW_TASK as asserted below,
        // so the tests read started intents from the application, not from the activity.
        app = Robolectric.buildActivity(MainActivity.class).setup().get().getApplication();
    }

    /** What the Freshchat stand-in logged: what the SDK was given. */
    public static List<String> sdkLog() {
        // The lines are collected in log order, so callers can compare indexOf positions to check
        // call order. FreshChatUtilsTest reuses this method.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Freshchat")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void updatePlayerInfoKeepsThePhoneWithTheIndianCode() {
        bridge.updatePlayerInfo("Ann", "ann@mail.test", "9876543210");
        // The raw number "9876543210" is stored with "+91 " in front.
        assertTrue(sdkLog().contains("setUser: name=Ann, email=ann@mail.test, phone=+91 9876543210"));
    }

    @Test
    public void updatePlayerPropertiesSendsValuesAsTextAndNothingOnBadJson() {
        bridge.updatePlayerProperties("{\"level\":5,\"vip\":true,\"nick\":\"ace\"}");
        // The properties are logged with keys in sorted order (level, nick, vip), and the number
        // and boolean are turned into text.
        assertTrue(sdkLog().contains("setUserProperties: {level=5, nick=ace, vip=true}"));

        // Malformed JSON throws nothing here, and the count below stays 1, so no properties are
        // sent.
        bridge.updatePlayerProperties("{level:");
        assertEquals(1, sdkLog().stream().filter(line -> line.startsWith("setUserProperties")).count());
    }

    @Test
    public void clearPlayerInfoAndSetPlayerTagResetAndIdentifyTheUser() {
        bridge.updatePlayerInfo("Ann", "ann@mail.test", "1");
        bridge.clearPlayerInfo();
        bridge.setPlayerTag("player-7");
        List<String> log = sdkLog();
        assertTrue(log.indexOf("resetUser") < log.indexOf("identifyUser: player-7, restoreId=null"));
        // After the reset, the SDK's user has every field null, even though a user was set
        // earlier.
        assertEquals("name=null, email=null, phone=null null",
                com.freshchat.consumer.sdk.Freshchat.getInstance(app).getUser().toString());
    }

    @Test
    public void unreadCountGoesToTheGameAndShowingAConversationMarksItSeen() throws JSONException {
        bridge.sendMessage2FreshChat("support", "where is my coin?");
        bridge.sendMessage2FreshChat("vip", "hello");
        // A null tag list counts every conversation, giving 2; the list ["vip"] counts only that
        // conversation, giving 1.
        bridge.getUnreadMessageCount(null);
        bridge.getUnreadMessageCount("[\"vip\"]");
        assertEquals(Arrays.asList("fresh_chat_unread 2", "fresh_chat_unread 1"), UnityMessages.events());

        bridge.showFreshChatPanel("{\"tags\":[\"vip\"],\"title\":\"VIP desk\"}");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList("vip"), screen.getStringArrayListExtra("tags"));
        assertEquals("VIP desk", screen.getStringExtra("title"));
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Opening the vip conversation marked it read, so the total drops from 2 to 1, the support
        // message still unread.
        bridge.getUnreadMessageCount(null);
        assertEquals("fresh_chat_unread 1", UnityMessages.events().get(2));
    }

    @Test
    public void showFreshChatPanelShowsAllWithoutTagsAndNothingWithoutATitle() {
        // A null config opens all conversations, so the intent carries no tags extra.
        bridge.showFreshChatPanel(null);
        assertNull(shadowOf(app).getNextStartedActivity().getStringArrayListExtra("tags"));

        // Tags without a title start no screen at all.
        bridge.showFreshChatPanel("{\"tags\":[\"vip\"]}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showFreshChatFaqsAppliesEachFilterThatHasATitle() {
        bridge.showFreshChatFAQs(null);
        Intent all = shadowOf(app).getNextStartedActivity();
        // With no config, FAQs show categories as a grid and no filter type is set.
        assertTrue(all.getBooleanExtra("showFaqCategoriesAsGrid", false));
        assertNull(all.getStringExtra("filterType"));

        bridge.showFreshChatFAQs("{\"category_title\":\"Payments\",\"category_tags\":[\"pay\"],"
                + "\"contact_title\":\"Help\",\"contact_tags\":[\"help\"]}");
        Intent filtered = shadowOf(app).getNextStartedActivity();
        // Each filter has a title, so the category filter and the contact-us tags and title are
        // all applied.
        assertEquals("CATEGORY", filtered.getStringExtra("filterType"));
        assertEquals(Arrays.asList("pay"), filtered.getStringArrayListExtra("tags"));
        assertEquals(Arrays.asList("help"), filtered.getStringArrayListExtra("contactUsTags"));
        assertEquals("Help", filtered.getStringExtra("contactUsTitle"));

        // An article filter without tags starts nothing, whereas the FreshChatUtils bridge throws
        // in the same case.
        bridge.showFreshChatFAQs("{\"article_title\":\"Rules\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
