/*
 * Gson-mapped entry with an id and a canonical email hash, read through getters and compared,
 * hashed and printed by both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

// A canonical email block entry.
public final class MastodonCanonicalEmailBlock {
    /**
     * No constructor sets these fields; Gson fills them, taking the hash from the
     * canonical_email_hash key.
     */
    @SerializedName("canonical_email_hash")
    private String canonicalEmailHash;
    private String id;

    public final String getCanonicalEmailHash() {
        return canonicalEmailHash;
    }

    public final String getId() {
        return id;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof MastodonCanonicalEmailBlock)) {
            return false;
        }

        MastodonCanonicalEmailBlock other = (MastodonCanonicalEmailBlock) object;
        if (!Objects2.areEqual(id, other.id)) {
            return false;
        }

        if (!Objects2.areEqual(canonicalEmailHash, other.canonicalEmailHash)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences both fields, so a null id or hash throws
        // NullPointerException. The id's hash is multiplied by 31 before the email hash is added.
        int result = id.hashCode() * 31;
        return canonicalEmailHash.hashCode() + result;
    }

    @Override
    public final String toString() {
        return Strings.concat5("MastodonCanonicalEmailBlock(id=", id, ", canonicalEmailHash=", canonicalEmailHash, ")");
    }
}
