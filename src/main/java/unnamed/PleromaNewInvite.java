/*
 * Gson body for creating an invite, with an optional use limit under max_use and an optional
 * expiry string under expires_at. Both fields may be null, and the no-argument constructor sets
 * them that way.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaNewInvite {

    @SerializedName("max_use")
    private final Integer maxUse;

    @SerializedName("expires_at")
    private final String expiresAt;

    public PleromaNewInvite() {
        this(null, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaNewInvite)) {
            return false;
        }
        PleromaNewInvite other = (PleromaNewInvite) obj;
        return jl3.c(this.maxUse, other.maxUse) && jl3.c(this.expiresAt, other.expiresAt);
    }

    public int hashCode() {
        Integer maxUse = this.maxUse;
        // Example: maxUse 5 and a null expiresAt give 5 * 31 + 0 = 155.
        int hash = (maxUse == null ? 0 : maxUse.hashCode()) * 31;
        String expiresAt = this.expiresAt;
        return hash + (expiresAt != null ? expiresAt.hashCode() : 0);
    }

    public String toString() {
        Integer maxUse = this.maxUse;
        String expiresAt = this.expiresAt;
        return "PleromaNewInvite(maxUse=" + maxUse + ", expiresAt=" + expiresAt + ")";
    }

    public PleromaNewInvite(Integer maxUse, String expiresAt) {
        this.maxUse = maxUse;
        this.expiresAt = expiresAt;
    }
}
