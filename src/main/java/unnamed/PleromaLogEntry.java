/*
 * A value holder for one log entry read from JSON, with id, data, time and message all nullable.
 * Equality, hashing and toString are built from all four fields. Nothing in this class assigns the
 * fields beyond null, so their values come from reflective field setting such as Gson's. a, b, c
 * and d return data, id, message and time.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PleromaLogEntry {

    private final JsonElement id = null;

    private final JsonObject data = null;

    private final Long time = null;

    private final String message = null;

    public final JsonObject a() {
        return data;
    }

    public final JsonElement b() {
        return id;
    }

    public final String c() {
        return message;
    }

    public final Long d() {
        return time;
    }

    @Override
    public final boolean equals(final Object other) {
        // Two entries are equal when all four fields match, with null equal only to null.
        if (this == other) {
            return true;
        }

        if (!(other instanceof PleromaLogEntry)) {
            return false;
        }

        final var entry = (PleromaLogEntry) other;
        // Gson's JsonElement and JsonObject compare by content, so entries read from identical
        // JSON are equal.
        if (!DrawerUtils.equalsNullSafe(id, entry.id)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(data, entry.data)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(time, entry.time)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(message, entry.message)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines id, data, time and message in that order with factor 31, with null counting as
        // 0. data contributes through its members map (JsonObject.hashCode).
        return (((id == null ? 0 : id.hashCode()) * 31 + (data == null ? 0 : data.hashCode())) * 31 + (time == null ? 0 : time.hashCode())) * 31 + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PleromaLogEntry(id=" + id + ", data=" + data + ", time=" + time + ", message=" + message + ')';
    }
}
