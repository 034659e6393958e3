/*
 * Drives the shared NativeManager bridge against a freshly built MainActivity and checks what each
 * bridge call does to the device or sends to the game. Each message to the game is read back
 * through UnityMessages.events() as the text "name argument". The deposit tests open
 * Dialog_Deposit through StartDeposit and then openDeposit. They steer its WebView by calling the
 * shadow's WebViewClient directly. Device effects such as clipboard, orientation, vibration,
 * started intents and installed packages are read back from Robolectric shadows.
 */
package com.pelnetec.coachclasss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetec.MainActivity;
import com.pelnetec.UnityMessages;
import com.test.ui.Dialog_Deposit;
import com.test.ui.Dialog_Exit;
import com.unity3d.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeManagerTest {
    /**
     * Initialised when the test object is built, which happens before start() creates the
     * activity, so the tests expect the bridge to reach the current activity at call time rather
     * than when it was fetched.
     */
    private final NativeManager bridge = NativeManager.Singleton();
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so every bridge
        // call in the tests runs against a resumed activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void getCurChannelIsTheFixedChannel() {
        // The channel depends on no intent or setting and comes back as the same fixed string.
        assertEquals("blueace", bridge.getCurChannel());
    }

    @Test
    public void fillClipboardPutsTheTextOnTheClipboard() {
        bridge.fillClipboard("invite-42");
        UnityMessages.events();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void setScreenDirectionKeepsOnZeroThenLandscapeOrPortrait() {
        // Portrait is set first so direction 0 can be seen to leave the current orientation alone.
        // Direction 1 then maps to sensor landscape and 2 to sensor portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bridge.setScreenDirection(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        bridge.setScreenDirection(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        bridge.setScreenDirection(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void vibrationOneShootVibratesForTheTimeGiven() {
        bridge.vibrationOneShoot(120);
        Vibrator vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records the last one-shot duration, so the 120 ms passed in must
        // come back unchanged.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void backKeyIsSentToTheGame() {
        // A true return shows the back key was consumed. The game gets back_btn_pressed with an
        // empty argument, which is why the text ends in a space.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.singletonList("back_btn_pressed "), UnityMessages.events());
    }

    @Test
    public void toUnityMessageFromAnotherThreadReachesUnityPlayer() throws InterruptedException {
        Thread thread = new Thread(() -> bridge.toUnityMessage("score", "12"));
        thread.start();
        // join() makes the posting thread finish before the assertion, so the message must be
        // recorded even though toUnityMessage was called off the main thread.
        thread.join();
        assertEquals(Collections.singletonList("score 12"), UnityMessages.events());
    }

    @Test
    public void getAndroidIdReadsTheSecureSetting() {
        // The Robolectric settings store is written first so the bridge's read of ANDROID_ID has a
        // known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", bridge.getAndroidID());
    }

    @Test
    public void getDeepLinkByKeyKeepsTheFirstLinkWithAChannel() {
        Intent first = new Intent(Intent.ACTION_VIEW, Uri.parse("coach://open?channel=promo&ref=7"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first).setup();
        // A second deep link arrives through newIntent after the activity started with the first.
        // The bridge must still answer from the first link, which already carried a channel, so
        // ref gives 7 and not 8.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("coach://open?channel=other&ref=8")));
        assertEquals("promo", bridge.getDeepLinkByKey("channel"));
        assertEquals("7", bridge.getDeepLinkByKey("ref"));
    }

    @Test
    public void shareAppLinkOpensAChooserWithTheLink() {
        bridge.shareAppLink("https://share.test/app", "Invite");
        // The chooser is the next activity the shadow recorded. Its title comes from the second
        // argument, and it wraps a send intent whose text is the link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Invite", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://share.test/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkLocalPayApkNeedsAVersionAbove94033() {
        // The version test is strict. With nothing installed, or with 94033 installed, the check
        // is false, and 94034 makes it true.
        assertFalse(bridge.CheckLocalPayApk("com.pay.app"));
        install("com.pay.app", 94033);
        assertFalse(bridge.CheckLocalPayApk("com.pay.app"));
        install("com.pay.app", 94034);
        assertTrue(bridge.CheckLocalPayApk("com.pay.app"));
    }

    /**
     * Registers a minimal package with the shadow package manager, giving applicationInfo the same
     * package name so both objects describe one package.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private Dialog_Deposit openDeposit(String url) {
        // The URL and the value 3 are handed over before openDeposit shows the dialog. The dialog
        // is then taken as the latest one Robolectric saw shown.
        bridge.StartDeposit(url, 3);
        bridge.openDeposit();
        return (Dialog_Deposit) ShadowDialog.getLatestDialog();
    }

    private static WebView webView(Dialog_Deposit dialog) {
        // The WebView has no id in the layout, so it is reached as the first child added to the
        // layout_web container.
        return (WebView) ((LinearLayout) dialog.findViewById(R.id.layout_web)).getChildAt(0);
    }

    @Test
    public void depositPageLoadsAndItsRechargeCallbackAnswersTheGame() {
        Dialog_Deposit dialog = openDeposit("https://pay.test/deposit?vip=3");
        assertTrue(dialog.isShowing());
        WebView web = webView(dialog);
        assertEquals("https://pay.test/deposit?vip=3", shadowOf(web).getLastLoadedUrl());

        // The callback URL is intercepted (true) instead of loaded. Its orderId A77 goes to the
        // game as recharge_response and the dialog closes, while status and coin do not appear in
        // the message.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "cocos://callback_recharge?status=1&orderId=A77&coin=50"));
        assertEquals(Collections.singletonList("recharge_response A77"), UnityMessages.events());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void depositPageLinksLoadInPlaceOrGoToTheSystem() {
        Dialog_Deposit dialog = openDeposit("https://pay.test/deposit");
        WebView web = webView(dialog);
        // An ordinary web link is loaded in place inside the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.test/step2");
        assertEquals("https://pay.test/step2", shadowOf(web).getLastLoadedUrl());

        // A non-web scheme is handed to the system as an ACTION_VIEW intent. Neither kind of link
        // closes the dialog or sends anything to the game.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "upi://pay?am=5");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("upi://pay?am=5", view.getDataString());
        assertTrue(dialog.isShowing());
        assertTrue(UnityMessages.events().isEmpty());
    }

    @Test
    public void depositBackButtonAsksAndQuitCancelsTheRecharge() {
        Dialog_Deposit dialog = openDeposit("https://pay.test/deposit");
        // The title bar's back button does not close the deposit page itself. It opens Dialog_Exit
        // with a Quit button and a confirm title.
        dialog.findViewById(R.id.bar_title_action_back).performClick();
        Dialog_Exit exit = (Dialog_Exit) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        TextView quit = exit.findViewById(R.id.tv_btn2);
        assertEquals("Quit", quit.getText().toString());
        assertEquals("Confirm to give up recharge？", ((TextView) exit.findViewById(R.id.tv_title)).getText().toString());

        // Quitting sends recharge_cancel with an empty argument and closes both the exit dialog
        // and the deposit page.
        quit.performClick();
        assertEquals(Arrays.asList("recharge_cancel "), UnityMessages.events());
        assertFalse(exit.isShowing());
        assertFalse(dialog.isShowing());
    }
}
