/*
 * Stand-in for the Freshchat SDK, which no registry serves: which conversations a screen shows.
 */
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;

public class ConversationOptions {
    ArrayList<String> tags;
    String title;

    public ConversationOptions filterByTags(Collection<String> tags, String title) {
        this.tags = new ArrayList<>(tags);
        this.title = title;
        return this;
    }
}
