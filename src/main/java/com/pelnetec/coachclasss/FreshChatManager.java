/*
 * Wraps the Freshchat support SDK behind one shared instance, driven by plain strings that are
 * often JSON text. initFreshChat must run first: it stores the Activity that every later call uses
 * for its application context, installs MultiDex and initialises the SDK. The other methods set or
 * reset the chat user, open the conversation and FAQ screens with optional tag filters, and send a
 * message. They also request the unread count, which arrives asynchronously and is handed to
 * NativeManager.toUnityMessage as text.
 */
package com.pelnetec.coachclasss;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ScoreProvider;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.pelnetec.ConfigConstants;
import com.pelnetec.Utils.StringGenerator;
import com.unity3d.Jaykztr;
import com.unity3d.player.Cfqq;
import com.unity3d.player.Habmomq;
import com.unity3d.player.Mjimrut;
import com.unity3d.player.Xyhet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshChatManager {
    private final String TAG = FreshChatManager.class.getName();
    /**
     * Set only by initFreshChat. Every other method dereferences it, so calling one before
     * initialisation throws NullPointerException; only updatePlayerProperties catches and logs it.
     */
    private Activity mActivity;

    /**
     * Holder class: the JVM creates INSTANCE the first time Singleton() touches it, giving lazy,
     * thread-safe creation without locking.
     */
    private static class singleton {
        private static final FreshChatManager INSTANCE = new FreshChatManager();
    }
    //로컬 싱글톤객체얻기
    public static FreshChatManager Singleton()
    {
        return singleton.INSTANCE;
    }
    public void initFreshChat(Activity act)
    {
        mActivity = act;
        new ConfigValues().resetState();
        MultiDex.install(mActivity);
        new ChatMetrics().chatVersion();
        // The app ID and key strings passed here select the Freshchat account. Camera capture is
        // turned off, while gallery selection and response expectation are enabled.
        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConfig.setCameraCaptureEnabled(false);
        freshchatConfig.setGallerySelectionEnabled(true);
        new Habmomq().bjatu();
        freshchatConfig.setResponseExpectationEnabled(true);
        Freshchat.getInstance(mActivity.getApplicationContext()).init(freshchatConfig);
    }

    public void updatePlayerInfo(String name, String email, String phone)
    {
        Log.i(TAG, "<---> updatePlayerInfo: " + name);
        try
        {
            Context context = mActivity.getApplicationContext();
            // Edits are made on the SDK's current user object and take effect only when setUser
            // hands it back. MethodNotAllowedException from these calls is only logged.
            FreshchatUser freshchatUser=Freshchat.getInstance(context).getUser();
            freshchatUser.setFirstName(name );
            freshchatUser.setEmail(email);
            new SessionToken().releaseSession();
            // The country code is fixed at +91, so phone is passed as the number without it.
            freshchatUser.setPhone("+91", phone);
            Freshchat.getInstance(context).setUser(freshchatUser);
        }
        catch (MethodNotAllowedException e)
        {
            Log.i(TAG, "<---> updatePlayerInfo: error" + e.getMessage());
        }
    }

    public void updatePlayerProperties(String playerProps)
    {
        Log.i(TAG, "<---> updatePlayerProperties: " + playerProps);
        try
        {
            Context context = mActivity.getApplicationContext();
            Xyhet.dvhof();
            // playerProps must be a JSON object such as {"level":"12","vip":true}. getString
            // coerces non-string values to text, so this sends level=12 and vip=true.
            JSONObject dict = new JSONObject(playerProps);

            Map<String, String> mapObject = new HashMap<>();

            for (Iterator<String> iter = dict.keys(); iter.hasNext(); )
            {
                String key = iter.next();
                new StringGenerator().randomString();
                String value = dict.getString(key);

                mapObject.put(key, value);
            }
            Freshchat.getInstance(context).setUserProperties(mapObject);
        }
        catch (Exception e)
        {
            // Any failure, including bad JSON or a missing Activity, is only logged, and no
            // properties are sent.
            Log.i(TAG, "updatePlayerProperties: error = " + e.getMessage());
        }
    }

    public void clearPlayerInfo()
    {
        Log.i(TAG, "<---> clearPlayerInfo.");
        Freshchat.resetUser(mActivity.getApplicationContext());
    }

    public void setPlayerTag(String playerID)
    {
        Log.i(TAG, "<---> identifyUser: " + playerID);
        try
        {
            // playerID is passed as the external ID, and the restore ID is null.
            Freshchat.getInstance(mActivity.getApplicationContext()).identifyUser(playerID, null);
        }
        catch (MethodNotAllowedException e)
        {
            Log.i(TAG, "identifyUser: error = " + e.getMessage());
        }
    }

    /**
     * tags is either null, for the count across all conversations, or a JSON array of strings such
     * as ["billing","vip"]. Malformed text throws JSONException to the caller before any request
     * is made. The method returns at once, and the count arrives later in a callback.
     */
    public void getUnreadMessageCount(String tags) throws JSONException {
        Log.i(TAG, "<---> getUnreadMessageCount " + tags);
        Context context = mActivity.getApplicationContext();
        if (tags == null) {
            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                   // The count is forwarded as decimal text under the name fresh_chat_unread, so 3
                   // becomes "3".
                   NativeManager.Singleton().toUnityMessage("fresh_chat_unread", Integer.toString(count));
                    Jaykztr.vcn();
                    Log.i(TAG, "<---> get unread message count Success: " + count);
                }
                });
        }
        else {
            JSONArray tagsArray = new JSONArray(tags);
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < tagsArray.length(); i++) {
                // toString lets non-string elements serve as tags, so 5 becomes "5".
                tagList.add(tagsArray.get(i).toString());
            }

            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int count) {
                    NativeManager.Singleton().toUnityMessage("fresh_chat_unread", Integer.toString(count));
                    new Cfqq().pddugg();
                    Log.i(TAG, "<---> get unread message count Success: " + count);
                }
            }, tagList);
        }
    }

    /**
     * tags is null to show every conversation. Otherwise it is a JSON object with a tags array and
     * a title, unlike the bare array taken by getUnreadMessageCount, e.g.
     * {"tags":["billing"],"title":"Billing"}.
     */
    public void showFreshChatPanel(String tags)
    {
        Log.i(TAG, "<---> showFreshChatPanel.");
        try
        {
            Context context = mActivity.getApplicationContext();


            if (tags == null)
            {
                Freshchat.showConversations(context);
            }
            else
            {
                JSONObject tagsArray = new JSONObject(tags);
                new Mjimrut().lqaifq();
                JSONArray stringArray = tagsArray.getJSONArray("tags");
                List<String> tagList = new ArrayList<>();
                for (int i = 0; i < stringArray.length(); i++) {
                    tagList.add(stringArray.get(i).toString());
                }
                ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tagList, tagsArray.getString("title"));
                Freshchat.showConversations(context, conversationOptions);
            }
        } catch (JSONException e) {
            // A malformed object or a missing tags or title key ends up here, and nothing is
            // shown.
            Log.i(TAG, "showFreshChatPanel:  error = " + e.getMessage());
        }


    }

    /**
     * With null tags, the FAQ screen shows categories as a grid and offers contact-us on the app
     * bar, on FAQ screens and after a not-helpful answer. The JSON form keeps these options and
     * adds filters.
     */
    public void showFreshChatFAQs(String tags) {

        Log.i(TAG, "<---> showFAQs.");
        Context context = mActivity.getApplicationContext();
        if (tags == null) {
            Freshchat.showFAQs(context, new FaqOptions()
                    .showFaqCategoriesAsGrid(true)
                    .showContactUsOnAppBar(true)
                    .showContactUsOnFaqScreens(true)
                    .showContactUsOnFaqNotHelpful(true));
        } else {
            try {
                // Example: {"category_title":"Payments","category_tags":["pay"]} applies only the
                // category filter; the article_ and contact_ keys work the same way.
                JSONObject jObject = new JSONObject(tags);
                FaqOptions options =new FaqOptions()
                        .showFaqCategoriesAsGrid(true)
                        .showContactUsOnAppBar(true)
                        .showContactUsOnFaqScreens(true)
                        .showContactUsOnFaqNotHelpful(true);
                // Each filter is switched on by its *_title key but also reads the matching *_tags
                // array. A title without its tags throws JSONException, which is caught below, so
                // no FAQ screen opens at all.
                if(jObject.has("category_title")) {
                    JSONArray categoryArray = jObject.getJSONArray("category_tags");
                    List<String> categoryTags = new ArrayList<>();
                    for (int i = 0; i < categoryArray.length(); i++) {
                        categoryTags.add(categoryArray.get(i).toString());
                    }
                    options=options.filterByTags(
                            categoryTags,
                            jObject.getString("category_title"),
                            FaqOptions.FilterType.CATEGORY);
                }

                if(jObject.has("article_title")) {
                    JSONArray articleArray = jObject.getJSONArray("article_tags");
                    new ScoreProvider().scaleFactor();
                    List<String> articleTags = new ArrayList<>();
                    for (int i = 0; i < articleArray.length(); i++) {
                        articleTags.add(articleArray.get(i).toString());
                    }
                    options = options.filterByTags(
                            articleTags,
                            jObject.getString("article_title"),
                            FaqOptions.FilterType.ARTICLE);
                }

                if(jObject.has("contact_title")) {
                    JSONArray contactArray = jObject.getJSONArray("contact_tags");
                    ConfigConstants.getLimit();
                    List<String> contactTags = new ArrayList<>();
                    for (int i = 0; i < contactArray.length(); i++) {
                        contactTags.add(contactArray.get(i).toString());
                    }
                    options=options.filterContactUsByTags(
                            contactTags,
                            jObject.getString("contact_title"));
                }

                Freshchat.showFAQs(context,options);

            } catch (JSONException e) {
                Log.i(TAG, "<---> showFAQs: error = " + e.getMessage());
            }
        }
    }

    /**
     * Builds a message carrying the tag and text and hands it to the SDK. It has no exception
     * handling and, like the other methods, needs initFreshChat to have run.
     */
    public void sendMessage2FreshChat(String tag,String message)
    {

        Context context = mActivity.getApplicationContext();

        FreshchatMessage freshchatMessage = new FreshchatMessage()
                .setTag(tag)
                .setMessage(message);
        Freshchat.sendMessage(context, freshchatMessage);
    }
}
