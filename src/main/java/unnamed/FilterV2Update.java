/*
 * Holds a title, a context list, an action and keyword updates for Gson, with the action and
 * keywords mapped to snake_case JSON names. equals, hashCode and toString cover all four fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class FilterV2Update {

    private final String title;
    private final List<String> context;
    @SerializedName("filter_action")
    private final String action;
    @SerializedName("keywords_attributes")
    private final List<FilterKeywordUpdate> keywords;

    /**
     * The keywords list is stored as given, and only keywords may be null without breaking
     * hashCode.
     */
    public FilterV2Update(String title, List context, String action, ArrayList keywords) {
        this.title = title;
        this.context = context;
        this.action = action;
        this.keywords = keywords;
    }

    public final List getContext() {
        return this.context;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FilterV2Update)) {
            return false;
        }
        FilterV2Update filterV2Update = (FilterV2Update) object;
        if (!jl3.c(this.title, filterV2Update.title)
                || !jl3.c(this.context, filterV2Update.context)
                || !jl3.c(this.action, filterV2Update.action)
                || !jl3.c(this.keywords, filterV2Update.keywords)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title, context and action are dereferenced directly, so a null in any of them throws
        // NullPointerException here.
        int iHashCode = ((this.title.hashCode() * 31) + this.context.hashCode()) * 31;
        List<FilterKeywordUpdate> list = this.keywords;
        // The fields are combined in the order title, context, action, keywords with multiplier
        // 31; a null keywords list contributes 0.
        return ((this.action.hashCode() + iHashCode) * 31) + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.title;
        List list = this.context;
        String str2 = this.action;
        List<FilterKeywordUpdate> list2 = this.keywords;
        return "FilterV2Update(title=" + str + ", context=" + list + ", action=" + str2 + ", keywords="
                + list2 + ")";
    }
}
