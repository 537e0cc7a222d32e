/*
 * Request body carrying a single mention policy string for Gson serialization, with value-based
 * equality, hashing and a readable string form.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class MentionPolicyUpdate {

    @SerializedName("mention_policy")
    private final String mentionPolicy;

    public MentionPolicyUpdate(String mentionPolicy) {
        super();
        this.mentionPolicy = mentionPolicy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MentionPolicyUpdate)) {
            return false;
        }
        MentionPolicyUpdate otherUpdate = (MentionPolicyUpdate) other;
        // Compares null-safely, so two updates with null policies are equal.
        if (!Objects2.equalsNullSafe(mentionPolicy, otherUpdate.mentionPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null policy hashes to 0, which keeps hashCode consistent with equals.
        return mentionPolicy == null ? 0 : mentionPolicy.hashCode();
    }

    @Override
    public final String toString() {
        return StringConcat.concat("MentionPolicyUpdate(mentionPolicy=", mentionPolicy, ")");
    }
}
