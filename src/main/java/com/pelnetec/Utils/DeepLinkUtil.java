/*
 * Parses the query of a deep link into key/value pairs, stores them in a private SharedPreferences
 * file and reads single values back by name. Saving stops when no pair is found or when a
 * non-empty channel is already stored. Otherwise it replaces the file's whole content, so the
 * first link that carries a channel is the one kept.
 */
package com.pelnetec.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelnetec.coachclasss.SessionToken;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkUtil {

    private static final String DEEP_LINK_FILE_NAME = "deepLink";
    public static final String DEEP_LINK_CHANNEL_PARAM_NAME = "channel";

    private static final String TAG = DeepLinkUtil.class.getName();

    public static void saveDeepLinkParams(Context context, String deepLink) {
        Map<String, String> deepLinkParamsMap = DeepLinkUtil.deepLinkParse(deepLink);
        if (deepLinkParamsMap.size() == 0) {
            return;
        }

        String savedChannel = DeepLinkUtil.getDeepLinkParam(context, DEEP_LINK_CHANNEL_PARAM_NAME);
        // An absent channel reads as an empty string, so a saved link without a channel is still
        // replaced by the next link.
        if (savedChannel != null && !savedChannel.equals("")) {
            return;
        }

        Log.i(DeepLinkUtil.TAG, ">>>>> save deepLink: " + deepLink);
        SharedPreferences sharedPreferences = context.getSharedPreferences(DeepLinkUtil.DEEP_LINK_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing drops keys that an earlier link had but this one lacks; apply() then writes
        // asynchronously.
        editor.clear();

        for (Map.Entry<String, String> param : deepLinkParamsMap.entrySet()) {
            editor.putString(param.getKey(), param.getValue());
        }

        editor.apply();
    }

    public static String getDeepLinkParam(Context context, String paramName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DeepLinkUtil.DEEP_LINK_FILE_NAME, Context.MODE_PRIVATE);
        String paramValue = sharedPreferences.getString(paramName, "");
        Log.i(DeepLinkUtil.TAG, ">>>>> get deepLink " + paramName + ": " + paramValue);
        new SessionToken().refreshToken();
        return paramValue;
    }

    private static Map<String, String> deepLinkParse(String deepLink) {
        Log.i(DeepLinkUtil.TAG, ">>>>> parse deepLink: " + deepLink);

        Map<String, String> paramMap = new HashMap<String, String>();

        if (!deepLink.contains("?")) {
            return paramMap;
        }

        // keep the trailing empty part so a link ending in "?" yields an empty query
        String paramString = deepLink.split("\\?", -1)[1];

        if (paramString.contains("&")) {
            String[] paramArr = paramString.split("&");

            for (String param : paramArr) {
                if (param.contains("=")) {
                    String[] paramItem = param.split("=", -1);
                    paramMap.put(paramItem[0], paramItem[1]);
                }
            }
        } else if (!paramString.equals("")) {
            if (paramString.contains("=")) {
                String[] paramItem = paramString.split("=", -1);
                paramMap.put(paramItem[0], paramItem[1]);
            }
        }

        return paramMap;
    }
}
