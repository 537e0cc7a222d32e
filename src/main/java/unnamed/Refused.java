/*
 * An API error with a status code and an optional server reason. It has value equality over both
 * fields, and its display message prefers the reason.
 */
package unnamed;

public final class Refused implements ApiError2 {
    public final int code;

    public final String reason;

    public Refused(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Refused)) {
            return false;
        }
        Refused refused = (Refused) other;
        if (this.code != refused.code) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.reason, refused.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.code);
        String reason = this.reason;
        // Adds the reason's hash to 31 times the code's hash, with a null reason adding 0, so code
        // 403 without a reason hashes to 12493.
        return result * 31 + (reason == null ? 0 : reason.hashCode());
    }

    /** The server's reason where it gave one, else its status code. */
    @Override
    public final String getMessage(android.content.Context context) {
        String reason = this.reason;
        // An empty reason counts as none and falls back to the code message.
        if (reason != null && !reason.isEmpty()) {
            return reason;
        }
        return context.getString(social.ree.chudsky.R.string.admin_error_refused, this.code);
    }

    @Override
    public final String toString() {
        return "Refused(code=" + this.code + ", reason=" + this.reason + ")";
    }
}
