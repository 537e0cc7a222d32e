/*
 * Gson-mapped relay record holding an id, a relay actor URI read from the JSON key
 * "relay_actor_uri", and an approval flag. Every field is final and nullable, and the no-arg
 * constructor sets them all to null, so any non-null value comes from Gson filling the fields by
 * reflection.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GtsRelay {
    private final String id;
    @SerializedName("relay_actor_uri")
    private final String relayActorUri;
    private final Boolean approved;

    public GtsRelay() {
        this.id = null;
        this.relayActorUri = null;
        this.approved = null;
    }

    public final Boolean getApproved() {
        return this.approved;
    }

    public final String getId() {
        return this.id;
    }

    public final String getRelayActorUri() {
        return this.relayActorUri;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares all three fields null-safely, so two relays with every field null are equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GtsRelay)) {
            return false;
        }
        GtsRelay rel2 = (GtsRelay) obj;
        if (!Objects2.equalsNullSafe(this.id, rel2.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.relayActorUri, rel2.relayActorUri)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.approved, rel2.approved)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over id, relayActorUri and approved, with each null adding 0,
        // consistent with equals. Example: with every field null the result is 0.
        String string = this.id;
        int hash = (string == null) ? 0 : string.hashCode();
        hash = hash * 31;
        string = this.relayActorUri;
        int hash2 = (string == null) ? 0 : string.hashCode();
        int hash3 = hash + hash2;
        hash3 = hash3 * 31;
        Boolean pair = this.approved;
        return hash3 + (pair == null ? 0 : pair.hashCode());
    }

    @Override
    public final String toString() {
        // Unset fields print as "null".
        String s = "GtsRelay(id=" + this.id;
        s = s + ", relayActorUri=" + this.relayActorUri;
        s = s + ", approved=" + this.approved;
        s = s + ")";
        return s;
    }
}
