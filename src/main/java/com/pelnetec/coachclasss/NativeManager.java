/*
 * Acts as the Android-side service that Unity code calls, and as the channel back to Unity:
 * toUnityMessage wraps an event name and an argument in a quoted object string and delivers it to
 * the GameManager object on the UI thread. One shared instance comes from Singleton(). init must
 * run first to store the Activity and the TakePhoto helper that the device, photo and Unity
 * methods rely on. Besides device services such as clipboard, orientation, vibration, Android ID,
 * sharing and exit, it runs a photo pick, crop and upload flow. The upload URL and access token
 * are kept in fields between calls. It also holds deposit parameters that StartDeposit stores and
 * openDeposit hands to a dialog.
 */
package com.pelnetec.coachclasss;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.pelnetec.TokenGenerator;
import com.pelnetec.Utils.DeepLinkUtil;
import com.pelnetec.Utils.LineMetrics;
import com.pelnetec.PulseParams;
import com.test.ui.Dialog_Deposit;
import com.unity3d.SettingsSnapshot;
import com.unity3d.player.PlayerConfigValues;
import com.unity3d.player.SampleMetrics;
import com.unity3d.player.GainLevels;
import com.unity3d.player.PlayerTicker;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;
import org.json.JSONObject;

public class NativeManager {
    private Activity mActivity;

    private final String TAG = NativeManager.class.getName();

    private TakePhoto takePhoto;

    private final int PAYMENT_REQUEST_CODE = 201;

    public NativeManager() {

    }

    private static class singleton {
        private static final NativeManager INSTANCE = new NativeManager();
    }

    public static NativeManager Singleton() {
        return NativeManager.singleton.INSTANCE;
    }

    /**
     * 初始化native服务
     *
     * @param activity *
     */
    public void init(Activity activity, TakePhoto takePhoto) {
        // Each call replaces both values, and later calls use whichever Activity was stored last.
        mActivity = activity;
        this.takePhoto = takePhoto;
    }

    /**
     * 当前activity
     *
     * @return *
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 获取当前渠道
     *
     * @return 当前渠道名字
     */
    public String getCurChannel() {
        // The channel name is fixed in code, so every call returns the same string.
        String curChannel = "blueace";
        Log.i(TAG, "<---> getCurChannel: " + curChannel);
        return curChannel;
    }

    /**
     * 填充剪切板
     *
     * @param text 目标字符串
     */
    public void fillClipboard(String text) {
        // The clipboard is set on the UI thread, while the log line below runs at once on the
        // calling thread, so it can run before the clip is set.
        mActivity.runOnUiThread(() -> {
            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", text);
            clipboardManager.setPrimaryClip(clipData);
        });
        Log.i(TAG, "<---> fillClipboard: " + text);
    }

    /**
     * Set only by changeToken and sent as the x-access-token header in uploadPhotoRes; it stays
     * null until changeToken is called.
     */
    private String accessToken;

    /**
     * 更新access_token
     *
     * @param token
     */
    public void changeToken(String token) {
        // Only the fact of the change is logged, never the token value.
        accessToken = token;
        Log.i(TAG, "<---> changeToken");
    }

    /**
     * 设置屏幕方向
     *
     * @param dir 0:不变 1:横屏 其他:竖屏
     */
    public void setScreenDirection(int dir) {
        Log.i(TAG, "setScreenDirection: 屏幕旋转 ====》  " + dir);
        // Example: dir 0 keeps the current orientation request, 1 selects sensor landscape, and 2
        // or -1 fall through to sensor portrait.
        if (dir != 0) {
            if (dir == 1) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);  // 横屏
            } else {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);  // 竖屏
            }
        }
    }

    /**
     * 设置自定义震动
     */
    public void vibrationOneShoot(int vibrationTime) {
        Context context = mActivity.getApplicationContext();
        TokenGenerator.generate();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // vibrationTime is a duration in milliseconds, passed to the single-argument vibrate
            // overload.
            vibrator.vibrate(vibrationTime);
        }
    }

    /**
     * 返回按钮被按下了
     */
    public void onBackClick() {
        toUnityMessage("back_btn_pressed", "");
    }

    /*
     *退出Android程序
     * */
    public void exitApp(int exitCode) {
        PlayerConfigValues.getBatchSize();
        Log.i(TAG, "exitApp: " + exitCode);
        // System.exit ends the whole process with exitCode, so nothing after this call in the
        // caller runs.
        System.exit(exitCode);
    }

    /**
     * Set by editPhoto and read later by onTakePhotoSuccCallBack, so the upload goes to the URL
     * given with the most recent edit request.
     */
    private String updateFileUrl;

    /*
     * 获取相册或相机的图片并进行裁剪
     * */
    public void editPhoto(int curType, int aspectX, int aspectY, int width, int height, int maxSize, String url) {
        Log.i(TAG, "editPhoto: 获取并裁剪压缩图片");

        updateFileUrl = url;

        Context context = mActivity.getApplicationContext();
        // The file name is a timestamp under the app's external image/temp directory, so each
        // capture gets its own name per millisecond; the parent folders are created on first use.
        File file = new File(context.getExternalFilesDir("image"), File.separator + "temp" + File.separator
                + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Luban compression limits the output to the width and height given, e.g. 512 and 512 keep
        // both sides within 512 pixels, and to the maxSize bound.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create());

        new LineMetrics().refresh();
        // 不保留原图
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        new PlayerTicker().tick();
        // Own gallery is first turned off and then turned back on below for SDK levels under
        // TIRAMISU, so it stays off only on Android 13 and later.
        builder.setWithOwnGallery(false);
        new ScreenMetrics().getRatio();
        //纠正图片选择旋转
        builder.setCorrectImage(true);

        // Android 13 以下使用自带相册
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            builder.setWithOwnGallery(true);
        }

        takePhoto.setTakePhotoOptions(builder.create());
        CropOptions.Builder cropBuilder = new CropOptions.Builder();
        new GainLevels().resetLevel();
        cropBuilder.setAspectX(aspectX)
                .setAspectY(aspectY);
        //不使用takePhoto自带的裁剪
        cropBuilder.setWithOwnCrop(false);
        // curType 0 captures from the camera and any other value picks from documents; both crop
        // to aspectX:aspectY, e.g. 1 and 1 for a square.
        if (curType == 0) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropBuilder.create());
        } else {
            takePhoto.onPickFromDocumentsWithCrop(imageUri, cropBuilder.create());
        }
    }

    public void onTakePhotoSuccCallBack(String path) {
        try {
            String fileName = "img";
            // uploadPhotoRes runs the request synchronously, so this method blocks until the
            // server answers.
            String res = uploadPhotoRes(updateFileUrl, path, fileName);
            JSONObject jsonObject = new JSONObject(res);
            boolean succ = jsonObject.getBoolean("succ");
            // A reply with succ true sends data.img to Unity. A reply with succ false, a missing
            // key, unparsable JSON or a network failure all end as take_photo_fail, carrying the
            // exception message.
            if (succ) {
                JSONObject data = jsonObject.getJSONObject("data");
                String headImgUrl = data.getString("img");
                toUnityMessage("take_photo_success", headImgUrl);
            } else {
                String reason = jsonObject.getString("msg");
                throw new Exception(reason);
            }
        } catch (Exception e) {
            toUnityMessage("take_photo_fail", e.getMessage());
        }
        Log.i(TAG, "onTakePhotoSuccCallBack: " + path);
    }

    public void onTakePhotoFailCallBack(String path) {
        // Forwards the given text unchanged as the failure argument.
        toUnityMessage("take_photo_fail", path);
    }

    /**
     * Posts the file as one multipart form field named file, with fileName as its filename. It
     * returns the body text on a 2xx status; otherwise it closes the response and throws an
     * IOException that describes it.
     */
    public String uploadPhotoRes(String url, String filePath, String fileName) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();
        Request request = new Request.Builder()
                .header("x-access-token", accessToken)
                .url(url)
                .post(requestBody)
                .build();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }

    /**
     * eventName: 事件名
     * args: 参数
     * <p>
     * 给Unity发送消息
     */
    public void toUnityMessage(String eventName, String args) {
        // Backslashes and single quotes in the values are escaped so each stays inside its quotes.
        String message = String.format("{'eventName':'%s', 'args':'%s', 'className':'%s', 'methodName':'%s'}",
                escapeQuotes(eventName),
                escapeQuotes(args),
                "HotUpdateScripts.Scripts.Common.AndroidHelper",
                "AndroidCallUnityAction");
        // The message is delivered from the UI thread; e.g. toUnityMessage("back_btn_pressed", "")
        // delivers {'eventName':'back_btn_pressed', 'args':'', ...} to Android2UnityAction.
        mActivity.runOnUiThread(() -> {
            UnityPlayer.UnitySendMessage("GameManager", "Android2UnityAction", message);
        });
    }

    /**
     * Backslashes are doubled before quotes are escaped, e.g. it's becomes it\'s. Escaping the
     * quote first would let the second step double the new backslash into it\\'s. A null value
     * stays null, and String.format prints it as null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 取得android 唯一标示
     *
     * @return 字符串唯一标示
     */
    public String getAndroidID() {
        Context applicationContext = mActivity.getApplicationContext();
        String androidId;
        try {
            // Any exception while reading ANDROID_ID is logged, and an empty string is returned
            // instead of the exception.
            androidId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "";
            Log.e(TAG, e.getMessage());
        }
        Log.e(TAG, "<---> AndroidID: " + androidId);

        return androidId;
    }

    /**
     * 获取deepLink中的参数
     *
     * @param key
     * @return
     */
    public String getDeepLinkByKey(String key) {
        Context applicationContext = mActivity.getApplicationContext();

        PulseParams.getSpacingValue();

        return DeepLinkUtil.getDeepLinkParam(applicationContext, key);
    }

    /**
     * 分享app
     *
     * @param link
     * @param title
     */
    public void shareAppLink(String link, String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        // createChooser shows the app picker with title as its heading instead of opening a
        // default app directly.
        mActivity.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * Deposit
     */
    public String ShowdpstUrl;
    public int ShowdpstNum;
    public boolean Showdpst = false;

    public void StartDeposit(String url, int vip) {
        ShowdpstUrl = url;
        SettingsSnapshot.getScaleLimit();
        ShowdpstNum = vip;
        Showdpst = true;
        DepositTimer.computeDepositDelay();
        setFullscreen(0);
    }

    public void openDeposit() {
        Dialog_Deposit dialog = new Dialog_Deposit(mActivity);
        GainLevels.getGainDb();
        dialog.show();
        SampleMetrics.isVisible();
        dialog.userDeposit(ShowdpstUrl, ShowdpstNum);
    }

    /**
     * Returns true only when the package is installed and its versionCode is above 94033; e.g.
     * 94033 itself gives false. A missing package is logged and gives false.
     */
    public boolean CheckLocalPayApk(String googlePayPackageName) {
        long androidPackVersion = -1;
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(googlePayPackageName, PackageManager.GET_ACTIVITIES);
            // versionCode is the int version field, widened to long for the comparison below.
            androidPackVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, String.format("failed to get package info for package name = {%s}, exception message = {%s}", googlePayPackageName, e.getMessage()));
        }

        if (packageInfo == null) {
            return false;
        }

        final long REQUIRED_BILLING_CLIENT_VERSION = 94033;
        return androidPackVersion > REQUIRED_BILLING_CLIENT_VERSION;
    }

    public void setFullscreen(int a) {

    }
}
