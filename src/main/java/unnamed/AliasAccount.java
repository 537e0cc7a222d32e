/*
 * Gson-mapped account alias with value equality over its three JSON fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class AliasAccount {

    @SerializedName("acct")
    private String username;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("actor_id")
    private String actorId;

    public final String getUsername() {
        return username;
    }

    /**
     * Compares all three fields null-safely, so two aliases that both lack a display name or actor
     * id can still be equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliasAccount)) {
            return false;
        }
        AliasAccount that = (AliasAccount) obj;
        if (!DrawerUtils.equalsNullSafe(username, that.username)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(displayName, that.displayName)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(actorId, that.actorId)) {
            return false;
        }
        return true;
    }

    /**
     * Hash is (username*31 + displayName)*31 + actorId, with a null optional field counting as 0;
     * username is hashed directly, so it must be non-null when this runs.
     */
    @Override
    public final int hashCode() {
        int iHashCode = username.hashCode() * 31;
        int iHashCode2 = (iHashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String str = actorId;
        return iHashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = username;
        String str2 = displayName;
        String str3 = actorId;
        return StringUtils.r(StringUtils.v("AliasAccount(username=", str, ", displayName=", str2, ", actorId="), str3, ")");
    }
}
