/*
 * Collects native helpers in one singleton that holds the current Activity: a Freshchat config
 * loaded from and saved to SharedPreferences, clipboard writes, screen orientation, app exit, a
 * share chooser, photo capture or picking with crop and compression, deep-link lookups, and fixed
 * channel and version values. chushihua must run before most methods, since it stores the activity
 * and builds config; initTP must supply the TakePhoto instance before xuantu. FreshChatUtils reads
 * its app ID, key and domain from the public config field.
 */
package com.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.Iterator;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridgeUtil {

    private final String TAG = NativeBridgeUtil.class.getName();
    private Activity mActivity;
    private TakePhoto takePhoto;
    private String updateFileUrl;
    private String accessToken;
    /**
     * Names the SharedPreferences file that getDLP reads deep-link values from; this class only
     * reads it and never writes to it.
     */
    private final String DEEP_LINK_FILE_NAME = "deepLink";

    /**
     * Null until chushihua runs; it is public so FreshChatUtils can read the Freshchat fields
     * directly.
     */
    public GleeConfig config;

    /**
     * Fixed values, returned unchanged by qudaohao and banbenhao.
     */
    private final String channel = "13cardgp";
    private final int nativeVersion = 11;


    /**
     * Holder idiom: INSTANCE is created once, on the first SingleClass call, when the JVM loads
     * danli.
     */
    private static class danli {
        private static final NativeBridgeUtil INSTANCE = new NativeBridgeUtil();
    }

    public static NativeBridgeUtil SingleClass(){
        return danli.INSTANCE;
    }

    /**
     * Must be given a ready TakePhoto before xuantu, which dereferences this field on every call.
     */
    public void initTP(TakePhoto takePhoto){
        this.takePhoto = takePhoto;
    }

    public void chushihua(Activity activity) {
        this.mActivity = activity;
        // Builds a new config on each call and loads the saved values over the defaults; calling
        // it again replaces the object that FreshChatUtils reads.
        config = new GleeConfig();
        config.initConfig(mActivity.getApplicationContext());
    }

    public void setGleeConfig(String _Config) throws JSONException {
        // Needs chushihua first, since both mActivity and config are dereferenced here.
        config.setConfig(mActivity.getApplicationContext(), _Config);
    }


    public String qudaohao() {
        Log.i(TAG, "=>>>>>>>>>>>> Get package channel: " + channel);
        return channel;
    }


    public void setClipboard(String text) {
        // The clipboard write is posted to the UI thread, so the log line below can run before the
        // clip is actually set.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager c = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
                // "text" is the clip's label; the copied content is the text argument.
                ClipData mclipData = ClipData.newPlainText("text", text);
                c.setPrimaryClip(mclipData);
            }
        });
        Log.i(TAG, "=>>>>>>>>>>>> Set clip data: " + text);
    }

    public void gengxinduankou(String _token){
        // Kept in memory only and never written to storage, so it is lost when the process ends.
        accessToken = _token;
        Log.i(TAG, "=>>>>>>>>>>>> Update Access Token.");
    }

    public void setScreenDirection(int i){
        // Any value other than 1, including 0 and negatives, selects sensor-driven portrait.
        if (i == 1) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); //切换为横屏
        }
        else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT); //切换为竖屏
        }
    }

    public void tuichu(){
        mActivity.finish();
        // finish() only asks the activity to close; System.exit(0) then ends the whole process at
        // once, without waiting for it.
        System.exit(0);
    }

    // ////////////////////////////////选图开始
    public void xuantu(int isCamera, int x, int y, int width, int height, int size, String callBackName) {
        updateFileUrl = callBackName;
        //这个是拍照或者获取本地相册图片之后自动裁剪，第一个参数是裁剪之后的图片放置路径，
        // 第二个参数是裁剪的设置
        Context appContext = mActivity.getApplicationContext();
        // The name is a millisecond timestamp under the app's external "image" directory, in
        // temp/<millis>.jpg, so each call normally gets a new file.
        File file = new File(appContext.getExternalFilesDir("image"), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use, so the file URI handed to TakePhoto points into an
        // existing directory.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        //这个是设置压缩配置
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(size)
                .create());
        config.enableReserveRaw(false);//压缩后是否保留原图
        // Compression is turned on for the shared takePhoto before picking starts, so it applies
        // to this pick's result.
        takePhoto.onEnableCompress(config, true);


        //这里是TakePhoto的参数设置，设置了是否显示自带的相册
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        //纠正图片旋转的问题
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());

        //这个是裁剪选项设置，setWithOwnCrop设置是否用自带的裁剪工具，如果为false的话，调用系统中已安装的裁剪工具
        CropOptions.Builder cropBuilder = new CropOptions.Builder();
        // Example: x=1, y=1 asks for a square crop, and x=16, y=9 for a wide one.
        cropBuilder.setAspectX(x).setAspectY(y);
        cropBuilder.setWithOwnCrop(false);

        //这个参数区分了是拍照还是选取照片
        //0是拍照 1是选图片
        if (isCamera == 0) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, cropBuilder.create());//摄像头
        } else {
            takePhoto.onPickFromDocumentsWithCrop(imageUri, cropBuilder.create());//相册
        }
    }
    // ////////////////////////////////选图结束


    public String getDLP(Context appContext, String key){
        SharedPreferences readShared = appContext.getSharedPreferences(DEEP_LINK_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key returns an empty string, not null.
        String ret = readShared.getString(key, "");
        Log.i(TAG, "=>>>>>>>>>>>> get deepLink " + key + ": " + ret);
        return ret;
    }



    //分享
    public void fenxianglianjie(String url, String title) {
        Log.i(TAG, "=>>>>>>>>>>>> shareUrl:" + url);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Only url is sent as the shared text; title serves as the chooser's heading.
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        mActivity.startActivity(Intent.createChooser(sendIntent, title));
    }

    public int banbenhao() {
        return nativeVersion;
    }

    public class GleeConfig {

        /**
         * The SharedPreferences file holding the three Freshchat keys; the field defaults below
         * apply until a saved value exists.
         */
        public final String LOAD_FILE_NAME = "GleeConfig";

        public String FRESHCHAT_DOMAIN = "msdk.in.freshchat.com";
        public String FRESHCHAT_APP_ID = "YOUR_FRESHCHAT_APP_ID";
        public String FRESHCHAT_APP_KEY = "YOUR_FRESHCHAT_APP_KEY";

        /**
         * Each stored value overrides its field, and a missing key keeps the field's current
         * value, so an empty file leaves the defaults in place.
         */
        public void initConfig(Context appContext) {
            SharedPreferences readShared = appContext.getSharedPreferences(LOAD_FILE_NAME, Context.MODE_PRIVATE);
            FRESHCHAT_DOMAIN = readShared.getString("FRESHCHAT_DOMAIN", FRESHCHAT_DOMAIN);
            FRESHCHAT_APP_ID = readShared.getString("FRESHCHAT_APP_ID", FRESHCHAT_APP_ID);
            FRESHCHAT_APP_KEY = readShared.getString("FRESHCHAT_APP_KEY", FRESHCHAT_APP_KEY);
        }

        /**
         * Replaces the whole stored config: clear() drops keys absent from the new JSON, and each
         * key is stored as a string. Example: {"FRESHCHAT_APP_ID":"a"} stores one key; on reload
         * the domain and app key fields keep whatever they already held.
         */
        public void setConfig(Context appContext, String _config) throws JSONException {
            SharedPreferences writeShared = appContext.getSharedPreferences(LOAD_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = writeShared.edit();
            // Parsing happens before clear() and apply(), so malformed JSON throws and leaves the
            // stored config untouched.
            JSONObject obj = new JSONObject(_config);
            editor.clear();
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                editor.putString(key, obj.getString(key));
            }
            // apply() writes to disk in the background, but SharedPreferences updates its
            // in-memory copy at once, so initConfig right after already sees the new values.
            editor.apply();
            initConfig(appContext);
        }

    }
}
