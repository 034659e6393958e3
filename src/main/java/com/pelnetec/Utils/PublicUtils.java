/*
 * Turns a JSON object string into an Android Bundle, copying each top-level value whose type has a
 * matching Bundle setter.
 */
package com.pelnetec.Utils;

import android.os.Bundle;

import com.pelnetec.TokenGenerator;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicUtils {
    /**
     * TokenGenerator.generate runs before parsing, so it runs even when the JSON is invalid, which
     * then throws JSONException. Example: {"name":"a","n":3,"ok":true} gives a String, an int and
     * a boolean entry; nested objects, arrays and JSON null match no branch and are skipped.
     */
    public static Bundle convertJsonToBundle(String paramString) throws JSONException {
        Bundle bundle = new Bundle();
        TokenGenerator.generate();
        JSONObject jsonObject = new JSONObject(paramString);
        for (Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
            String key = iter.next();
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            }
        }
        return bundle;
    }
}
