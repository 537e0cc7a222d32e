/*
 * A value holding a map of unreachable entries, keyed by string with raw JSON values; equals,
 * hashCode and toString all go by that one map.
 */
package unnamed;

import java.util.Map;
import com.google.gson.JsonElement;

public final class PleromaFederationStatus {

    /**
     * Final and null in code, so only reflection, as JSON readers like Gson use, can give it a
     * value; otherwise getUnreachable returns null.
     */
    private final Map<String, JsonElement> unreachable = null;

    public final Map<String, JsonElement> getUnreachable() {
        return this.unreachable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PleromaFederationStatus)) {
            return false;
        }
        return EqualityUtils.areEqual(this.unreachable, ((PleromaFederationStatus) other).unreachable);
    }

    @Override
	public final int hashCode() {
        Map map = this.unreachable;
        // A null map hashes to 0.
        return map == null ? 0 : map.hashCode();
    }

    @Override
    public final String toString() {
        Map map = this.unreachable;
        StringBuilder sb = new StringBuilder("PleromaFederationStatus(unreachable=");
        sb.append(map);
        sb.append(")");
        return sb.toString();
    }
}
