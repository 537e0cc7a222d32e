/*
 * Immutable pair of a JSON note and a map of emojis, with equality and hashing over both.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import com.google.gson.JsonObject;

public final class PreparedEmojis {
    public final Map emojis;
    public final JsonObject note;

    /**
     * getClass throws NullPointerException on a null argument, which lets hashCode call both
     * fields without checks; the map is stored by reference, so later changes by the caller show
     * through.
     */
    public PreparedEmojis(JsonObject jsonObject, LinkedHashMap linkedHashMap) {
        jsonObject.getClass();
        linkedHashMap.getClass();
        this.note = jsonObject;
        this.emojis = linkedHashMap;
    }

    public final Map getEmojis() {
        return this.emojis;
    }

    public final JsonObject getNote() {
        return this.note;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreparedEmojis)) {
            return false;
        }
        PreparedEmojis preparedEmojis = (PreparedEmojis) obj;
        // Map equality ignores insertion order, so two maps with the same entries in different
        // orders compare equal even though a LinkedHashMap is stored.
        return DrawerUtils.equalsNullSafe(this.note, preparedEmojis.note) && this.emojis.equals(preparedEmojis.emojis);
    }

    @Override
    public final int hashCode() {
        return this.emojis.hashCode() + (this.note.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Prepared(note=" + this.note + ", emojis=" + this.emojis + ")";
    }
}
