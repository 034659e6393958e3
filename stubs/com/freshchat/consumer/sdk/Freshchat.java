/*
 * Stand-in for the Freshchat SDK, which no registry serves. The chat server is not rebuilt: this
 * client keeps what it is given in memory, one instance per application, and logs each change
 * under the tag "Freshchat". Messages are kept per tag; a conversation screen marks the messages
 * of the conversations it shows as seen, and the unread count is the number not yet seen. The
 * conversation and FAQ screens are started as activity intents that carry their options.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Freshchat {
    private static final String TAG = "Freshchat";
    public static final String ACTION_CONVERSATIONS = "com.freshchat.consumer.sdk.CONVERSATIONS";
    public static final String ACTION_FAQS = "com.freshchat.consumer.sdk.FAQS";

    private static Freshchat instance;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String externalId;
    private String restoreId;
    private final Map<String, List<String>> conversations = new LinkedHashMap<>();
    private final Map<String, Integer> seen = new HashMap<>();

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new Freshchat(app);
        }
        return instance;
    }

    /**
     * Here init only stores the config and logs the app ID; nothing is sent to a server as the SDK
     * does.
     */
    public void init(FreshchatConfig config) {
        this.config = config;
        Log.i(TAG, "init: appId=" + config.appId);
    }

    private void checkInit(String method) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException(method + " called before init");
        }
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        checkInit("setUser");
        this.user = user;
        Log.i(TAG, "setUser: " + user);
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        checkInit("setUserProperties");
        userProperties.putAll(properties);
        Log.i(TAG, "setUserProperties: " + new TreeMap<>(userProperties));
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        checkInit("identifyUser");
        this.externalId = externalId;
        this.restoreId = restoreId;
        Log.i(TAG, "identifyUser: " + externalId + ", restoreId=" + restoreId);
    }

    public static void resetUser(Context context) {
        Freshchat chat = getInstance(context);
        chat.user = new FreshchatUser();
        chat.userProperties.clear();
        chat.externalId = null;
        chat.restoreId = null;
        Log.i(TAG, "resetUser");
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        Freshchat chat = getInstance(context);
        List<String> messages = chat.conversations.get(message.tag);
        if (messages == null) {
            messages = new ArrayList<>();
            chat.conversations.put(message.tag, messages);
        }
        messages.add(message.message);
        Log.i(TAG, "sendMessage: [" + message.tag + "] " + message.message);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    /**
     * The count here covers every stored message that showConversations has not yet marked seen,
     * including the user's own sent ones; in the SDK it counts unread replies from the support
     * team.
     */
    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        int count = 0;
        for (String tag : tagsOrAll(tags)) {
            List<String> messages = conversations.get(tag);
            if (messages != null) {
                Integer read = seen.get(tag);
                count += messages.size() - (read == null ? 0 : read);
            }
        }
        final int unread = count;
        // The result is always STATUS_SUCCESS, posted to the main thread; the SDK can also answer
        // with an error status.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, unread));
    }

    private List<String> tagsOrAll(List<String> tags) {
        return tags == null || tags.isEmpty() ? new ArrayList<>(conversations.keySet()) : tags;
    }

    public static void showConversations(Context context) {
        showConversations(context, new ConversationOptions());
    }

    public static void showConversations(Context context, ConversationOptions options) {
        Freshchat chat = getInstance(context);
        for (String tag : chat.tagsOrAll(options.tags)) {
            List<String> messages = chat.conversations.get(tag);
            if (messages != null) {
                chat.seen.put(tag, messages.size());
            }
        }
        // The SDK opens its own screen, but this intent reaches only an activity in the app that
        // declares ACTION_CONVERSATIONS; without one, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(ACTION_CONVERSATIONS)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putStringArrayListExtra("tags", options.tags)
                .putExtra("title", options.title);
        Log.i(TAG, "showConversations: tags=" + options.tags + ", title=" + options.title);
        context.startActivity(intent);
    }

    public static void showFAQs(Context context, FaqOptions options) {
        Intent intent = new Intent(ACTION_FAQS)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("showFaqCategoriesAsGrid", options.showFaqCategoriesAsGrid)
                .putExtra("showContactUsOnAppBar", options.showContactUsOnAppBar)
                .putExtra("showContactUsOnFaqScreens", options.showContactUsOnFaqScreens)
                .putExtra("showContactUsOnFaqNotHelpful", options.showContactUsOnFaqNotHelpful)
                .putStringArrayListExtra("tags", options.tags)
                .putExtra("title", options.filteredViewTitle)
                .putExtra("filterType", options.filterType == null ? null : options.filterType.name())
                .putStringArrayListExtra("contactUsTags", options.contactUsTags)
                .putExtra("contactUsTitle", options.contactUsTitle);
        Log.i(TAG, "showFAQs: " + options.filterType + " tags=" + options.tags + ", contactUsTags=" + options.contactUsTags);
        context.startActivity(intent);
    }
}
