/*
 * Stand-in for the Freshchat SDK, which no registry serves: the status an async call answers with.
 */
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS
}
