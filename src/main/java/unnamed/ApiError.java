/*
 * Immutable error value holding a code, a message, an id and a Gson JsonObject of extra info, with
 * value equality over all four fields. Callers build it directly or through the mask constructor,
 * derive copies with a new message through withMessage, and read nested text out of info through
 * getInfoMessage.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ApiError {
    private final String code;
    private final String message;
    private final String id;
    private final JsonObject info;

    /**
     * Each set bit in mask nulls one field instead of using its default: bit 1 drops the
     * NO_SUCH_ENDPOINT code and bit 2 drops the given message, while id and info are always null.
     * For example, mask 0 yields code NO_SUCH_ENDPOINT with the message, and mask 15 yields both
     * fields null.
     */
    public ApiError(String message, int mask) {
        this((mask & 1) != 0 ? null : "NO_SUCH_ENDPOINT", (mask & 2) != 0 ? null : message, (String) null, (JsonObject) null);
    }

    /**
     * Copies code, id and info from apiError and puts in the new message; the source object is not
     * modified.
     */
    public static ApiError withMessage(ApiError apiError, String message) {
        String code = apiError.code;
        String id = apiError.id;
        JsonObject info = apiError.info;
        return new ApiError(code, message, id, info);
    }

    /**
     * The copy with only the message replaced, as the Kotlin callers call it.
     */
    public final ApiError withMessage(String message) {
        return withMessage(this, message);
    }

    public final String getCode() {
        return this.code;
    }

    public final JsonObject getInfo() {
        return this.info;
    }

    /**
     * Returns info.e.message only when e is a JSON object, message is a JSON primitive and its
     * string is not blank; any missing key, wrong JSON shape or blank text gives null. A numeric
     * primitive comes back in its string form, because getAsString converts it.
     */
    public final String getInfoMessage() {
        JsonObject jsonObject = this.info;
        if (jsonObject != null) {
            JsonElement errorElement = jsonObject.get("e");
            if (errorElement != null) {
                if (!(errorElement instanceof JsonObject)) {
                    errorElement = null;
                }
                if (errorElement != null) {
                    JsonElement messageElement = errorElement.getAsJsonObject().get("message");
                    if (messageElement != null) {
                        if (!(messageElement instanceof JsonPrimitive)) {
                            messageElement = null;
                        }
                        if (messageElement != null) {
                            String infoMessage = messageElement.getAsString();
                            if (infoMessage != null && !StringUtils2.isBlank(infoMessage)) {
                                return infoMessage;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiError)) {
            return false;
        }
        ApiError apiError = (ApiError) obj;
        // Null fields compare equal to each other, so two errors with all fields null are equal.
        if (!Objects2.equalsNullSafe(this.code, apiError.code) || !Objects2.equalsNullSafe(this.message, apiError.message) || !Objects2.equalsNullSafe(this.id, apiError.id) || !Objects2.equalsNullSafe(this.info, apiError.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String code = this.code;
        int infoHash = 0;
        // Builds a standard 31-multiplier hash over code, message, id and info in that order, with
        // each null field counting as 0, matching equals.
        int hashCode = (code == null ? 0 : code.hashCode()) * 31;
        String message = this.message;
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        String id = this.id;
        int hashCode3 = (hashCode2 + (id == null ? 0 : id.hashCode())) * 31;
        JsonObject jsonObject = this.info;
        if (jsonObject != null) {
            infoHash = jsonObject.hashCode();
        }
        return hashCode3 + infoHash;
    }

    @Override
    public final String toString() {
        String code = this.code;
        String message = this.message;
        String id = this.id;
        JsonObject jsonObject = this.info;
        // Prints all four fields in declaration order, with null fields printed as the text null.
        StringBuilder builder = StringUtils.startBuilder("MkError(code=", code, ", message=", message, ", id=");
        builder.append(id);
        builder.append(", info=");
        builder.append(jsonObject);
        builder.append(")");
        return builder.toString();
    }

    public ApiError() {
        // Mask 15 has both low bits set, so the no-argument error has every field null.
        this((String) null, 15);
    }

    /**
     * An error with only the code given (null for an empty error).
     */
    public ApiError(String code) {
        this(code, (String) null, (String) null, (JsonObject) null);
    }

    public ApiError(String code, String message, String id, JsonObject info) {
        this.code = code;
        this.message = message;
        this.id = id;
        this.info = info;
    }
}
