/*
 * Wraps the Freshchat support SDK in a process-wide singleton that remembers one Activity.
 * NativeBridgeUtil.chushihua and then chushihua here must run first: initFreshChat reads
 * NativeBridgeUtil's config, and every user, screen and message method takes the application
 * context from mActivity. Each of those methods starts the SDK lazily on first use. It then sets
 * the user's name, email, phone or properties, resets or identifies the user, opens the
 * conversation or FAQ screens filtered by tags parsed from JSON strings, or sends a tagged
 * message.
 */
package com.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshChatUtils {
    private static final String TAG = FreshChatUtils.class.getName();
    /**
     * Set only by chushihua; every later call derives the application context from it, so it
     * throws NullPointerException while still null.
     */
    private Activity mActivity;

    private boolean isInited = false;

    /**
     * Holder idiom: the JVM builds INSTANCE when danli is first loaded, on the first SingleClass
     * call, and class initialisation runs once.
     */
    private static class danli {
        private static final FreshChatUtils INSTANCE = new FreshChatUtils();
    }

    public static FreshChatUtils SingleClass(){
        return danli.INSTANCE;
    }

    public void chushihua(Activity activity) {
        this.mActivity = activity;
        // MultiDex is installed with the given activity at the same time it is stored, before any
        // SDK use.
        MultiDex.install(activity);
    }

    public void initFreshChat(Context appContext) {
        // Logs the app ID and domain but not the app key.
        Log.i(TAG, "initFreshChat: 1:" + NativeBridgeUtil.SingleClass().config.FRESHCHAT_APP_ID + ":3:" + NativeBridgeUtil.SingleClass().config.FRESHCHAT_DOMAIN);

        // Reads NativeBridgeUtil's config, which is null until NativeBridgeUtil.chushihua has run;
        // in that case this line throws.
        FreshchatConfig config = new FreshchatConfig(NativeBridgeUtil.SingleClass().config.FRESHCHAT_APP_ID, NativeBridgeUtil.SingleClass().config.FRESHCHAT_APP_KEY);
        // In the chat UI, camera capture is turned off, gallery picking is turned on and response
        // expectations are shown.
        config.setCameraCaptureEnabled(false);
        config.setGallerySelectionEnabled(true);
        config.setResponseExpectationEnabled(true);
        Freshchat.getInstance(appContext).init(config);

        // The flag is set only after init returns, so an init that throws leaves it false and the
        // next call retries. Once it is true, later setGleeConfig changes never reach the SDK,
        // because no method inits again.
        isInited = true;
    }

    //设置用户信息
    public void shezhiyonghuxinxi(String name, String email, String phone) throws MethodNotAllowedException {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // Edits the SDK's current user object and writes it back with setUser; the phone always
        // gets the country code +91, whatever number is passed.
        FreshchatUser user = Freshchat.getInstance(appContext).getUser();
        user.setFirstName(name);
        user.setEmail(email);
        user.setPhone("+91",phone);
        Freshchat.getInstance(appContext).setUser(user);
        Log.i(TAG, "=>>>>>>>>>>>> Set user info: " + name);
    }

    //设置用户属性
    public void shezhiyonghushuxing(String userProperties) throws MethodNotAllowedException, JSONException {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // Invalid JSON throws JSONException before any SDK call; getString also throws for a key
        // it cannot read. Example: {"plan":"gold"} becomes the map plan=gold.
        JSONObject objprop = new JSONObject(userProperties);
        Iterator<String> iterator = objprop.keys();
        Map<String, String> properties = new HashMap<String, String>();
        while (iterator.hasNext()){
            String key = iterator.next();
            String val = objprop.getString(key);
            properties.put(key, val);
        }
        Freshchat.getInstance(appContext).setUserProperties(properties);
        Log.i(TAG, "=>>>>>>>>>>>> Set user properties: " + userProperties);
    }


    //重置用户信息
    public void chongzhiyonghuxinxi(){
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // The SDK is configured first even though this step only resets the user, so the reset
        // always runs against an initialised SDK.
        Freshchat.resetUser(appContext);
        Log.i(TAG, "=>>>>>>>>>>>> Reset user info.");
    }

    //使用封装的外部标识符登录用户
    public void usertag(String externalID) throws MethodNotAllowedException {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // Identifies the user by externalID alone, passing null as the second argument.
        Freshchat.getInstance(appContext).identifyUser(externalID, null);
        Log.i(TAG, "=>>>>>>>>>>>> Identify user: " + externalID);
    }

    //显示对话
    public void showtalk(String tags) throws JSONException {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // A null argument shows every conversation; any other string must be JSON with a "tags"
        // array and a "title" string, or JSONException is thrown before anything is shown.
        if (tags == null){
            Freshchat.showConversations(appContext);
        } else {
            JSONObject obj = new JSONObject(tags);
            JSONArray array = obj.getJSONArray("tags");
            List<String> list = new ArrayList<>();
            // Example: {"tags":["billing",7],"title":"Help"} gives the list [billing, 7], since
            // each element goes through toString, filtered under the title Help.
            for (int i = 0; i< array.length(); i++){
                list.add(array.get(i).toString());
            }
            Freshchat.showConversations(appContext, new ConversationOptions().filterByTags(list, obj.getString("title")));
        }
        Log.i(TAG, "=>>>>>>>>>>>> Show conversations.");
    }

    //展示FAQs
    public void xianshiFAQs(String tags) throws JSONException {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // Without tags, categories show as a grid and Contact Us appears on the app bar, on the
        // FAQ screens and after a not-helpful vote; the filtered branch starts from these same
        // options.
        if (tags == null){
            Freshchat.showFAQs(appContext, new FaqOptions().showFaqCategoriesAsGrid(true).showContactUsOnAppBar(true).showContactUsOnFaqScreens(true).showContactUsOnFaqNotHelpful(true));
        } else {
            JSONObject obj = new JSONObject(tags);
            FaqOptions filteredByTagOptions = new FaqOptions().showFaqCategoriesAsGrid(true).showContactUsOnAppBar(true).showContactUsOnFaqScreens(true).showContactUsOnFaqNotHelpful(true);
            // Each filter applies only when its *_title key is present, and then the matching
            // *_tags array is required; e.g. {"category_title":"T"} alone throws JSONException
            // because category_tags is missing.
            if (obj.has("category_title")){
                JSONArray array = obj.getJSONArray("category_tags");
                List<String> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++){
                    list.add(array.get(i).toString());
                }
                // Keeps the returned options, so the category, article and contact filters build
                // on one object in that order.
                filteredByTagOptions = filteredByTagOptions.filterByTags(list, obj.getString("category_title"), FaqOptions.FilterType.CATEGORY);
            }
            if (obj.has("article_title")){
                JSONArray array = obj.getJSONArray("article_tags");
                List<String> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++){
                    list.add(array.get(i).toString());
                }
                filteredByTagOptions = filteredByTagOptions.filterByTags(list, obj.getString("article_title"), FaqOptions.FilterType.ARTICLE);
            }
            if (obj.has("contact_title")){
                JSONArray array = obj.getJSONArray("contact_tags");
                List<String> list = new ArrayList<>();
                for (int i = 0; i< array.length(); i++) {
                    list.add(array.get(i).toString());
                }
                // Contact tags go through filterContactUsByTags rather than filterByTags, so no
                // FilterType applies to them.
                filteredByTagOptions = filteredByTagOptions.filterContactUsByTags(list, obj.getString("contact_title"));
            }
            // An object with none of the three title keys shows the same unfiltered screen as a
            // null argument.
            Freshchat.showFAQs(appContext, filteredByTagOptions);
        }
        Log.i(TAG, "=>>>>>>>>>>>> Show FAQs.");
    }

    //发送消息
    public void sendM(String tag, String message) {
        Context appContext = mActivity.getApplicationContext();
        if (!isInited){
            initFreshChat(appContext);
        }
        // Tag and text are used exactly as given and passed to the static sendMessage; unlike the
        // other methods, this one writes no log line.
        FreshchatMessage freshchatMessage = new FreshchatMessage()
                .setTag(tag)
                .setMessage(message);
        Freshchat.sendMessage(appContext, freshchatMessage);
    }

}
