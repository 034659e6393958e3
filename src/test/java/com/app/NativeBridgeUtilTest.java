/*
 * Robolectric tests for NativeBridgeUtil. Each test starts a new MainActivity, so the bridge
 * singleton is initialised against the current activity. The tests check config storage, the
 * build's channel and version, the clipboard, screen orientation, URL sharing, and deep-link
 * lookup, reading the results back from the activity, the system clipboard service, or the started
 * intents.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.pelnetec.MainActivity;
import com.pelnetec.UnityMessages;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeUtilTest {
    /**
     * This is the same singleton in every test, so state left by one test, such as the config,
     * carries into later tests unless a test overwrites it.
     */
    private final NativeBridgeUtil bridge = NativeBridgeUtil.SingleClass();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void setGleeConfigStoresTheConfigAndALaterCallReplacesEveryKey() throws JSONException {
        bridge.setGleeConfig("{\"FRESHCHAT_APP_ID\":\"id-1\",\"FRESHCHAT_APP_KEY\":\"key-1\",\"FRESHCHAT_DOMAIN\":\"chat.test\"}");
        assertEquals("id-1", bridge.config.FRESHCHAT_APP_ID);

        bridge.setGleeConfig("{\"FRESHCHAT_APP_ID\":\"id-2\"}");
        // A fresh activity is built before the checks, so the checks also cover that its start-up
        // does not bring back id-1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("id-2", bridge.config.FRESHCHAT_APP_ID);
        // The second config named only the id, yet the key and domain fell back to defaults
        // instead of keeping key-1 and chat.test. Each call therefore replaces the whole config
        // rather than merging into it.
        assertEquals("YOUR_FRESHCHAT_APP_KEY", bridge.config.FRESHCHAT_APP_KEY);
        assertEquals("msdk.in.freshchat.com", bridge.config.FRESHCHAT_DOMAIN);
    }

    @Test
    public void qudaohaoAndBanbenhaoAreTheBuildsChannelAndVersion() {
        // These are fixed values for this build: channel "13cardgp" and version 11.
        assertEquals("13cardgp", bridge.qudaohao());
        assertEquals(11, bridge.banbenhao());
    }

    @Test
    public void setClipboardPutsTheText() {
        bridge.setClipboard("code-9");
        // The returned list is discarded; the call is made because it idles the main looper, so a
        // clipboard write posted there has run before the clip is read.
        UnityMessages.events();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void setScreenDirectionIsLandscapeOnlyForOne() {
        bridge.setScreenDirection(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // 1 gives sensor landscape and 0 gives sensor portrait.
        bridge.setScreenDirection(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void fenxianglianjieSharesTheUrlInAChooser() {
        bridge.fenxianglianjie("https://share.test/u", "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the URL rides in that inner
        // intent's text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://share.test/u", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void getDlpReadsTheDeepLinkThatStartedTheApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cards://join?channel=fb&room=12"));
        // A VIEW intent with data makes MainActivity.saveDeepLink store the query, so getDLP can
        // read "room" as "12".
        MainActivity started = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("12", bridge.getDLP(started.getApplicationContext(), "room"));
        // A key absent from the stored link returns an empty string, not null.
        assertEquals("", bridge.getDLP(started.getApplicationContext(), "missing"));
    }
}
