/*
 * Robolectric tests for GoogleManager. Sign-in is tested by answering googleLogin's started intent
 * with a chosen status through the activity, so MainActivity.onActivityResult routes the result to
 * GoogleManager, and the messages sent to the game are then checked. Firebase events are captured
 * by a shadow. The install referrer is first tested with no Play Store package and then with a
 * store package whose referrer service is bound to a local binder.
 */
package com.pelnetec.coachclasss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelnetec.MainActivity;
import com.pelnetec.UnityMessages;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * instrumentedPackages lets the shadow replace methods of FirebaseAnalytics, which is not an
 * Android SDK class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleManagerTest.ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class GoogleManagerTest {
    /** Records the events that reach FirebaseAnalytics, which keeps none without an app id. */
    @Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
    public static class ShadowFirebaseAnalytics {
        /**
         * The list is static and outlives each test, so start clears it.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // The params Bundle's text form shows each key=value pair, which the event assertion
            // searches for.
            events.add(name + " " + params);
        }
    }

    private final GoogleManager bridge = GoogleManager.Singleton();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowFirebaseAnalytics.events.clear();
    }

    /** Plays the Play services sign-in screen: googleLogin's intent answered with this status. */
    private void signInAnswers(int statusCode, GoogleSignInAccount account) {
        // googleLogin starts the sign-in screen for a result from the current activity, where it
        // is captured below.
        bridge.googleLogin();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code must be RC_SIGN_IN, or MainActivity would pass the result to TakePhoto
        // instead of GoogleManager.
        assertEquals(bridge.RC_SIGN_IN, started.requestCode);
        // The result intent carries the status, and optionally the account, under the extra names
        // that the Play services sign-in result is read from.
        Intent result = new Intent().putExtra("googleSignInStatus", new Status(statusCode));
        if (account != null) {
            result.putExtra("googleSignInAccount", account);
        }
        // The answer is delivered through the activity's onActivityResult with the request code of
        // the captured intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void googleLoginSuccessSendsTheIdToken() {
        // The account's id token "id-token-42" is the value expected to reach the game.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", "id-token-42", "a@b.test", "A", "A", "B",
                null, Long.MAX_VALUE / 1000, "42", Collections.emptySet());
        signInAnswers(0, account);
        assertEquals(Collections.singletonList("google_login_success id-token-42"), UnityMessages.events());
    }

    @Test
    public void googleLoginCancelAndErrorsEachSendOneMessage() {
        // Status 12501 is reported as a cancel, with empty arguments.
        signInAnswers(12501, null);
        // Status 12502 is reported as an error with a fixed retry message.
        signInAnswers(12502, null);
        // Any other code, here 8, is reported as an error whose text begins with the code. Exactly
        // three events show that each answer sent one message.
        signInAnswers(8, null);
        List<String> events = UnityMessages.events();
        assertEquals("google_login_cancel ", events.get(0));
        assertEquals("google_login_error Signing in. Please try again later", events.get(1));
        assertEquals(3, events.size());
        assertEquals(true, events.get(2).startsWith("google_login_error 8"));
    }

    @Test
    public void firebaseLogEventSendsTheFlatJsonAsTheEventParameters() throws JSONException {
        // The flat JSON becomes the event's parameter bundle, so level=3 and hero=ace appear in
        // the recorded text.
        bridge.firebaseLogEvent("level_up", "{\"level\":3,\"hero\":\"ace\"}");
        assertEquals(1, ShadowFirebaseAnalytics.events.size());
        String event = ShadowFirebaseAnalytics.events.get(0);
        assertEquals(true, event.startsWith("level_up ") && event.contains("level=3") && event.contains("hero=ace"));
    }

    @Test(expected = JSONException.class)
    public void firebaseLogEventThrowsOnBadJson() throws JSONException {
        // Malformed parameters throw JSONException out of firebaseLogEvent, and no event is
        // logged.
        bridge.firebaseLogEvent("level_up", "{level");
    }

    @Test
    public void initInstallApkOriginReportsNotSupportedWithoutThePlayStore() {
        // No Play Store package is installed in the test's package manager, so the game receives
        // code 2.
        bridge.initInstallAPKOrigin();
        assertEquals(Collections.singletonList("apk_setup_channel 2"), UnityMessages.events());
    }

    @Test
    public void initInstallApkOriginReadsTheReferrerFromThePlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        // The store package must be installed before its referrer service can be registered and
        // found by the bind intent.
        shadowOf(activity.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        assertNotNull(shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service));
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to the service component returns this local binder, so the referrer request is
        // answered in-process.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        // The answer echoes the request's package_name, so the checked link proves
                        // that the request carried the app's package, com.unity3d.player.
                        answer.putString("install_referrer", "utm_source=invite&code=" + request.getString("package_name"));
                        return answer;
                    }
                });

        // The lookup finishes before the assertions run, so the events and the referrer link can
        // be read immediately.
        bridge.initInstallAPKOrigin();
        // Robolectric also calls onServiceDisconnected on unbind, which a device does not.
        assertEquals("apk_setup_channel 0", UnityMessages.events().get(0));
        // Only the first event is checked: code 0 means the referrer was read, and the link kept
        // by the manager is the exact string returned by the service.
        assertEquals("utm_source=invite&code=com.unity3d.player", bridge.getReferrerLink());
    }
}
