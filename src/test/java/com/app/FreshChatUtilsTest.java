/*
 * Robolectric tests for the FreshChatUtils bridge methods. Results are checked through the lines
 * that FreshChatManagerTest.sdkLog collects under the "Freshchat" tag, and through the activities
 * started on the application. Before each test, MainActivity is started, a fixed config is stored,
 * and the bridge's private isInited flag is cleared. Each call therefore has to initialise the SDK
 * again, and several assertions compare log positions to show that init came first.
 */
package com.app;

import static com.pelnetec.coachclasss.FreshChatManagerTest.sdkLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelnetec.MainActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreshChatUtilsTest {
    /**
     * The field initialiser runs for every test instance but always returns the same process-wide
     * object, which is why its state has to be reset in start.
     */
    private final FreshChatUtils bridge = FreshChatUtils.SingleClass();
    private Application app;

    @Before
    public void start() throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup().get().getApplication();
        // The config is stored after the activity has started, so the initialisation triggered
        // later by each test reads glee-id. The assertions look for that id.
        NativeBridgeUtil.SingleClass().setGleeConfig("{\"FRESHCHAT_APP_ID\":\"glee-id\",\"FRESHCHAT_APP_KEY\":\"glee-key\"}");
        // The singleton outlives the application that each test starts; a process starts once.
        java.lang.reflect.Field inited = FreshChatUtils.class.getDeclaredField("isInited");
        inited.setAccessible(true);
        // With the flag set to false, the next bridge call initialises again. Without this reset,
        // only the first test in the process would log an init line.
        inited.set(bridge, false);
    }

    @Test
    public void shezhiyonghuxinxiInitialisesWithTheStoredConfigThenSetsTheUser() throws Exception {
        bridge.shezhiyonghuxinxi("Bo", "bo@mail.test", "12345");
        List<String> log = sdkLog();
        int init = log.indexOf("init: appId=glee-id");
        // indexOf returns -1 for a missing line, and -1 would pass the ordering check below, so
        // the init line's presence is asserted on its own.
        assertTrue(init >= 0);
        // The phone "12345" is logged as "+91 12345", so the bridge adds the country code itself.
        assertTrue(init < log.indexOf("setUser: name=Bo, email=bo@mail.test, phone=+91 12345"));
    }

    @Test
    public void shezhiyonghushuxingSendsTextValuesAndThrowsOnBadJson() throws Exception {
        bridge.shezhiyonghushuxing("{\"coins\":120,\"tier\":\"gold\"}");
        // The number 120 reaches the SDK as the text "120", next to the string value.
        assertTrue(sdkLog().contains("setUserProperties: {coins=120, tier=gold}"));
        try {
            // A JSON array is not an object, so JSONException escapes the bridge instead of being
            // swallowed.
            bridge.shezhiyonghushuxing("[1,2]");
            throw new AssertionError("bad JSON was taken");
        } catch (JSONException expected) {
            // The count is still 1, which shows the bad input sent nothing.
            assertEquals(1, sdkLog().stream().filter(line -> line.startsWith("setUserProperties")).count());
        }
    }

    @Test
    public void chongzhiyonghuxinxiAndUsertagResetThenIdentify() throws Exception {
        bridge.chongzhiyonghuxinxi();
        bridge.usertag("ext-5");
        List<String> log = sdkLog();
        assertTrue(log.indexOf("init: appId=glee-id") < log.indexOf("resetUser"));
        // No restore id is given, so the SDK is identified with restoreId=null.
        assertTrue(log.indexOf("resetUser") < log.indexOf("identifyUser: ext-5, restoreId=null"));
    }

    @Test
    public void showtalkOpensTheTaggedConversationsAndThrowsOnATitleWithoutTags() throws Exception {
        // A numeric tag and a text tag both arrive in the intent as strings: 1 becomes "1".
        bridge.showtalk("{\"tags\":[1,\"a\"],\"title\":\"Team\"}");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList("1", "a"), screen.getStringArrayListExtra("tags"));
        assertEquals("Team", screen.getStringExtra("title"));
        try {
            bridge.showtalk("{\"title\":\"Team\"}");
            throw new AssertionError("a title without tags was taken");
        } catch (JSONException expected) {
            // The exception is thrown before any screen starts, so no intent is queued.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void xianshiFaqsFiltersByArticle() throws Exception {
        bridge.xianshiFAQs("{\"article_title\":\"Rules\",\"article_tags\":[\"rules\"]}");
        Intent screen = shadowOf(app).getNextStartedActivity();
        // Article keys choose the ARTICLE filter, and the contact-us-when-not-helpful flag is
        // switched on.
        assertEquals("ARTICLE", screen.getStringExtra("filterType"));
        assertEquals("Rules", screen.getStringExtra("title"));
        assertTrue(screen.getBooleanExtra("showContactUsOnFaqNotHelpful", false));
    }

    @Test
    public void sendMKeepsTheMessageInItsTagsConversation() {
        bridge.sendM("billing", "refund please");
        List<String> log = sdkLog();
        // sendM initialises the SDK before sending, and the log shows the message together with
        // its tag in brackets.
        assertTrue(log.indexOf("init: appId=glee-id") < log.indexOf("sendMessage: [billing] refund please"));
    }
}
