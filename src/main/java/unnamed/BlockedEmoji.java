/*
 * Holds one blocked custom emoji and decides whether an emoji's identity matches it by sharing any
 * qualified name or image URL. Equality, hashing and the string form all cover the five fields, so
 * instances behave as values in sets and maps.
 */
package unnamed;

import java.util.Set;

/**
 * An emoji that is blocked, identified by its qualified names and image URLs.
 */
public final class BlockedEmoji {
    public final String id;
    public final String shortcode;
    public final String origin;
    /**
     * Raw sets: matches casts each element of both sets to String, so a non-String element throws
     * ClassCastException there.
     */
    public final Set qualifiedNames;
    public final Set imageUrls;

    public BlockedEmoji(String id, String shortcode, String origin, Set qualifiedNames, Set imageUrls) {
        this.id = id;
        this.shortcode = shortcode;
        this.origin = origin;
        this.qualifiedNames = qualifiedNames;
        this.imageUrls = imageUrls;
    }

    /**
     * Returns whether any qualified name or image URL of this emoji is found in the given identity.
     */
    public final boolean matches(Identity identity) {
        // Names are checked before URLs and the first hit returns true. For example, a shared URL
        // with no shared name still matches, and an empty set on either side contributes nothing.
        for (Object item : qualifiedNames) {
            String name = (String) item;
            if (identity.qualifiedNames.contains(name)) {
                return true;
            }
        }
        for (Object item : imageUrls) {
            String url = (String) item;
            if (identity.imageUrls.contains(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockedEmoji)) {
            return false;
        }
        BlockedEmoji other = (BlockedEmoji) o;
        // Only origin may be null here, so only it is compared null-safely; the other four fields
        // are dereferenced directly.
        return id.equals(other.id) && shortcode.equals(other.shortcode)
                && DrawerUtils.equalsNullSafe(origin, other.origin)
                && qualifiedNames.equals(other.qualifiedNames) && imageUrls.equals(other.imageUrls);
    }

    @Override
    public final int hashCode() {
        // Applies the multiplier 31 over id, shortcode, origin (null counts as 0) and the name
        // set, then adds the URL set's hash, covering the same fields that equals compares.
        int result = DataClassHelpers.mixString(id.hashCode() * 31, 31, shortcode);
        result = (result + (origin == null ? 0 : origin.hashCode())) * 31;
        result = HashCodes.combineHash(qualifiedNames, result, 31);
        return imageUrls.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilders.builderOf("BlockedEmoji(id=", id, ", shortcode=", shortcode, ", origin=")
                .append(origin).append(", qualifiedNames=").append(qualifiedNames)
                .append(", imageUrls=").append(imageUrls).append(")").toString();
    }
}
