/*
 * Stand-in for the Freshchat SDK, which no registry serves: thrown when a user call comes before
 * init.
 */
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
