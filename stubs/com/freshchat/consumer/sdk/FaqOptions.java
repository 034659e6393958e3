/*
 * Stand-in for the Freshchat SDK, which no registry serves: what the FAQ screen shows. One content
 * filter is kept: a later filterByTags replaces an earlier one.
 */
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;

public class FaqOptions {
    public enum FilterType {
        CATEGORY,
        ARTICLE
    }

    boolean showFaqCategoriesAsGrid;
    boolean showContactUsOnAppBar;
    boolean showContactUsOnFaqScreens;
    boolean showContactUsOnFaqNotHelpful;
    ArrayList<String> tags;
    String filteredViewTitle;
    FilterType filterType;
    ArrayList<String> contactUsTags;
    String contactUsTitle;

    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        showFaqCategoriesAsGrid = show;
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        showContactUsOnAppBar = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        showContactUsOnFaqScreens = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        showContactUsOnFaqNotHelpful = show;
        return this;
    }

    public FaqOptions filterByTags(Collection<String> tags, String title, FilterType filterType) {
        this.tags = new ArrayList<>(tags);
        this.filteredViewTitle = title;
        this.filterType = filterType;
        return this;
    }

    public FaqOptions filterContactUsByTags(Collection<String> tags, String title) {
        this.contactUsTags = new ArrayList<>(tags);
        this.contactUsTitle = title;
        return this;
    }
}
