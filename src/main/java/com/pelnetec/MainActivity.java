/*
 * Android entry activity for the game. onCreate hands itself and one shared TakePhoto helper to
 * the bridge singletons, then stores any deep-link URI carried by the launch intent; later intents
 * are stored the same way. Activity results are split by request code: the sign-in code goes to
 * GoogleManager and every other code goes to TakePhoto, which reports back to this activity's
 * listener methods, and these forward the outcome to NativeManager.
 */
package com.pelnetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.FreshChatUtils;
import com.app.NativeBridgeUtil;
import com.pelnetec.Utils.DeepLinkUtil;
import com.pelnetec.coachclasss.FreshChatManager;
import com.pelnetec.coachclasss.GoogleManager;
import com.pelnetec.coachclasss.NativeManager;
import com.test.tool.ViewConfig;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;

/**
 * The start: creates every bridge on this activity, hands activity results on to Google sign-in
 * or TakePhoto, and sends the back key to the game.
 */
public class MainActivity extends Activity implements TakePhoto.TakeResultListener {
    /**
     * One helper is shared by NativeManager, NativeBridgeUtil and onActivityResult, so all photo
     * requests and their results meet in the same object; it stays null until onCreate.
     */
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewConfig.initViewConfig(this);
        // The activity is passed twice, as host and as result listener, so TakePhoto outcomes
        // arrive in takeSuccess, takeFail and takeCancel below.
        takePhoto = new TakePhotoImpl(this, this);
        NativeManager.Singleton().init(this, takePhoto);
        // NativeBridgeUtil's config comes first: FreshChatUtils reads it.
        NativeBridgeUtil.SingleClass().chushihua(this);
        NativeBridgeUtil.SingleClass().initTP(takePhoto);
        FreshChatUtils.SingleClass().chushihua(this);
        FreshChatManager.Singleton().initFreshChat(this);
        GoogleManager.Singleton().initGoogle(this);
        // Only the launch intent is read here; links that arrive while the activity is running
        // come through onNewIntent.
        saveDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the launch intent.
        setIntent(intent);
        saveDeepLink(intent);
    }

    private void saveDeepLink(Intent intent) {
        // A plain launch with no data URI leaves the stored link parameters as they were.
        if (intent != null && intent.getData() != null) {
            DeepLinkUtil.saveDeepLinkParams(getApplicationContext(), intent.getData().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in code is singled out, so any other request code, even one TakePhoto did
        // not start, is given to TakePhoto.
        if (requestCode == GoogleManager.Singleton().RC_SIGN_IN) {
            GoogleManager.Singleton().onHandleLoginResult(data);
        } else {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NativeManager.Singleton().onBackClick();
            // Returning true consumes the key, so the activity is not finished by the default back
            // handling; what happens is left to NativeManager.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void takeSuccess(String path) {
        // The upload blocks until the server answers, so it runs off the main thread.
        new Thread(() -> NativeManager.Singleton().onTakePhotoSuccCallBack(path)).start();
    }

    @Override
    public void takeFail(String msg) {
        NativeManager.Singleton().onTakePhotoFailCallBack(msg);
    }

    @Override
    public void takeCancel() {
        // A cancel reaches the game through the failure callback, and only the text "cancel" tells
        // it apart from a real failure.
        NativeManager.Singleton().onTakePhotoFailCallBack("cancel");
    }
}
