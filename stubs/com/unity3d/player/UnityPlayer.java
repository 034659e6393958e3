/*
 * Stand-in for Unity's UnityPlayer: the engine is not rebuilt here. UnitySendMessage only logs
 * each message that the bridges send to the game, under the tag "UnityPlayer".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + " " + methodName + " " + message);
    }
}
