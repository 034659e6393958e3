/*
 * Stand-in for the Freshchat SDK, which no registry serves: receives an unread count.
 */
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int count);
}
