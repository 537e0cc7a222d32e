/*
 * Holds credentials that Gson reads from JSON: a pleroma object that nests a chat_token string,
 * with value-based equals and hashCode at both levels. Neither class has setters or value-taking
 * constructors, so the fields are filled only by Gson reflection and stay null when their keys are
 * absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class CredentialsWrapper {
    @SerializedName(value = "pleroma")
    private PleromaCredentials pleroma;

    public final PleromaCredentials getPleroma() {
        return this.pleroma;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CredentialsWrapper)) {
            return false;
        }
        return Objects2.equalsNullSafe(this.pleroma, ((CredentialsWrapper)other).pleroma);
    }

    @Override
    public final int hashCode() {
        // A null pleroma maps to 0, matching the equals check on that same field.
        return this.pleroma == null ? 0 : this.pleroma.hashCode();
    }

    @Override
    public final String toString() {
        return "ChatTokenCredentials(pleroma=" + this.pleroma + ")";
    }

    /**
     * Mapped from the object under the JSON key pleroma; getChatToken returns null when chat_token
     * is missing.
     */
    public static final class PleromaCredentials {
        @SerializedName(value = "chat_token")
        private String chatToken;

        public final String getChatToken() {
            return this.chatToken;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof PleromaCredentials)) {
                return false;
            }
            return Objects2.equalsNullSafe(this.chatToken, ((PleromaCredentials)other).chatToken);
        }

        @Override
        public final int hashCode() {
            return this.chatToken == null ? 0 : this.chatToken.hashCode();
        }

        @Override
        public final String toString() {
            // The token itself is never printed.
            String s = this.chatToken == null ? "null" : "…";
            // The output shows only whether a token is present: the text null when it is absent
            // and an ellipsis otherwise.
            return Strings.concat("Pleroma(chatToken=", s, ")");
        }
    }

}
