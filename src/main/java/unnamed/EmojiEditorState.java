/*
 * Immutable value holding an emoji editor's loaded flag, feature set, optional size limit and
 * category list, with value equality over all four fields. The no-argument constructor gives the
 * not-yet-loaded state: false, an empty set, no size limit and an empty list.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class EmojiEditorState {
    public final Set getFeatures() {
        return this.features;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final Long getMaxSize() {
        return this.maxSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof EmojiEditorState)) {
                return false;
            }
            EmojiEditorState other = (EmojiEditorState) o;
            // Fields compare through DrawerUtils.equalsNullSafe, so maxSize may be null on either
            // side.
            if (this.loaded != other.loaded || !DrawerUtils.equalsNullSafe(this.features, other.features) || !DrawerUtils.equalsNullSafe(this.maxSize, other.maxSize) || !DrawerUtils.equalsNullSafe(this.categories, other.categories)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null maxSize contributes 0, matching the null-tolerant equals.
        return this.categories.hashCode() + ((((StringUtils.hashCombine(this.features, Boolean.hashCode(this.loaded) * 31, 31) + (this.maxSize == null ? 0 : this.maxSize.hashCode())) * 31)));
    }

    @Override
    public final String toString() {
        return "EmojiEditorState(loaded=" + this.loaded + ", features=" + this.features + ", maxSize=" + this.maxSize + ", categories=" + this.categories + ")";
    }

    public EmojiEditorState() {
        this(false, EmptySets.INSTANCE, null, EmptyList.INSTANCE);
    }

    public EmojiEditorState(boolean loaded, Set features, Long l, List categories) {
        // features and categories must be non-null, since getClass() throws NullPointerException
        // otherwise; only maxSize may be null.
        features.getClass();
        categories.getClass();
        this.loaded = loaded;
        this.features = features;
        this.maxSize = l;
        this.categories = categories;
    }
    public final List categories;
    public final Long maxSize;
    public final Set features;
    public final boolean loaded;
}
