/*
 * Connects Google Sign-In, Firebase Analytics and the Play install-referrer service to the Unity
 * side, and reports each outcome as a named event through NativeManager.toUnityMessage. One shared
 * instance comes from Singleton(). initGoogle must run first, because it stores the Activity and
 * builds the sign-in client and analytics handle that the other methods use. Login takes two
 * steps: googleLogin launches the sign-in Activity with RC_SIGN_IN, and the Intent returned for
 * that code must then be passed to onHandleLoginResult, which maps it to a success, cancel or
 * error event. The referrer flows open a connection, store the referrer string for getReferrerLink
 * and then close the client.
 */
package com.pelnetec.coachclasss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.WidthMeasure;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelnetec.RandomText;
import com.pelnetec.Utils.FeatureState;
import com.pelnetec.Utils.PublicUtils;
import com.unity3d.RandomLabelSource;

import org.json.JSONException;

public class GoogleManager {
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code passed to startActivityForResult; the Activity's result handling must match
     * this same value to route the sign-in result to onHandleLoginResult.
     */
    public final int RC_SIGN_IN = 1616;

    private final String TAG = GoogleManager.class.getName();

    private Activity activity;

    private FirebaseAnalytics mFirebaseAnalytics;

    public GoogleManager() {
    }

    /**
     * Holder class: the JVM initialises INSTANCE once, on the first Singleton() call, with no
     * explicit locking.
     */
    private static class singleton {
        private static final GoogleManager INSTANCE = new GoogleManager();
    }

    public static GoogleManager Singleton() {
        return GoogleManager.singleton.INSTANCE;
    }

    public void initGoogle(Activity activity) {

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());

        FeatureState.isEnabled();

        this.activity = activity;
        // Requesting an ID token is what lets onHandleLoginResult read account.getIdToken();
        // without requestIdToken that value would be null.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build();

        new RandomLabelSource().getRadius();
        mGoogleSignInClient = GoogleSignIn.getClient(this.activity, gso);
    }

    /**
     * Before initGoogle runs, mFirebaseAnalytics is still null, so calling this first throws.
     */
    public void firebaseLogEvent(String eventName, String jsonStr) throws JSONException {

        Bundle bundle = PublicUtils.convertJsonToBundle(jsonStr);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }


    public void googleLogin() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void onHandleLoginResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when sign-in failed; on success the ID token requested
            // in initGoogle goes to Unity.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            onLoginSuccess(account.getIdToken());
        } catch (ApiException e) {
            // A cancellation gets its own event. A sign-in already in progress gets a fixed retry
            // message, and every other status forwards the exception's message.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                onLoginCancel();
            } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS){
                onLoginError("Signing in. Please try again later");
            } else {
                onLoginError(e.getMessage());
            }
        }
    }

    private void onLoginSuccess(String token) {
        Log.w(TAG, "Login success return token");

        new WidthMeasure().measureWidth();
        // The token travels only in the Unity message; the log line above does not include it.
        NativeManager.Singleton().toUnityMessage("google_login_success", token);
    }

    private void onLoginCancel() {
        Log.w(TAG, "Login cancel");

        NativeManager.Singleton().toUnityMessage("google_login_cancel", "");
    }

    private void onLoginError(String error) {
        Log.w(TAG, "Login failed: " + error);

        NativeManager.Singleton().toUnityMessage("google_login_error", error);
    }

    /**
     * Both referrer flows share this client, and each flow ends any existing client before it
     * builds a new one.
     */
    private InstallReferrerClient referrerClient;
    /**
     * Starts empty and keeps the last referrer string that getArgs read.
     */
    private String referrerUrl = "";
    private int restartConnectCount = 3;

    /**
     * Runs the same connection flow as initInstallAPKOrigin, but sends nothing to Unity; it only
     * fills referrerUrl when the response is OK.
     */
    private void initInstallAPKFrom() {
        // might already have an InstallReferrerClient instance
        if (referrerClient != null) {
            end();
        }

        referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {

                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established, get install referrer information
                        Log.i(TAG, "<---> onInstallReferrerSetupFinished: Connection established.");

                        // getArgs must run before end(), because end() sets referrerClient to null
                        // and getArgs reads from it.
                        getArgs();

                        end();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.i(TAG, "<---> onInstallReferrerSetupFinished: API not available on the current Play Store app.");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.i(TAG, "<---> onInstallReferrerSetupFinished: Connection couldn't be established.");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * After the switch, the setup response code is sent to Unity as apk_setup_channel, so Unity
     * receives every code, including codes no case handles. A service disconnect is reported as
     * -1.
     */
    public void initInstallAPKOrigin() {
        // might already have an InstallReferrerClient instance
        if (referrerClient != null) {
            end();
        }

        referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {

                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established, get install referrer information
                        Log.i(TAG, "onInstallReferrerSetupFinished: Connection established.");

                        RandomText.randomString();

                        getArgs();

                        end();
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.i(TAG, "onInstallReferrerSetupFinished: API not available on the current Play Store app.");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.i(TAG, "onInstallReferrerSetupFinished: Connection couldn't be established.");
                        break;
                }

                // The code is sent as a decimal string; e.g. OK, which is 0, is sent as "0".
                NativeManager.Singleton().toUnityMessage("apk_setup_channel", "" + responseCode);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                NativeManager.Singleton().toUnityMessage("apk_setup_channel", "" + -1);
            }
        });
    }

    /**
     * Returns an empty string until a connection has reached OK and getArgs has read the referrer.
     */
    public String getReferrerLink() {
        return referrerUrl;
    }

    /**
     * 读取并打印安装来源参数
     */
    private void getArgs() {
        // On a RemoteException the stack trace is printed and referrerUrl keeps its previous
        // value.
        ReferrerDetails response = null;
        try {
            response = referrerClient.getInstallReferrer();
            referrerUrl = response.getInstallReferrer();
            Log.i(TAG, "<---> getArg: referrerUrl = " + referrerUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check lets end() be called repeatedly. Clearing the field lets the next flow build
     * a fresh client.
     */
    private void end() {
        if (referrerClient != null) {
            referrerClient.endConnection();
            referrerClient = null;
        }
    }
}
