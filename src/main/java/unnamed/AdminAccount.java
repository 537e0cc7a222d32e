/*
 * Holds one account record with user, domain, contact, sign-up and moderation fields, an
 * AccountInfo role and an embedded Account3. The annotations map JSON keys such as created_at and
 * invite_request onto fields, and CustomDateTypeAdapter converts the creation date. Getters return
 * the fields as stored, including null for absent keys. equals, hashCode and toString each walk
 * the same sixteen fields in declaration order.
 */
package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class AdminAccount {

    private final String id = null;
    private final String username = null;
    private final String domain = null;
    /**
     * Only createdAt has a custom adapter; every other field uses the reader's default conversion.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt = null;
    private final String email = null;
    private final String ip = null;
    private final String locale = null;
    @SerializedName("invite_request")
    private final String inviteRequest = null;
    private final AccountInfo role = null;
    /**
     * The flags are boxed Boolean, so null (key absent) stays distinct from false, and callers of
     * the getters must handle all three values.
     */
    private final Boolean confirmed = null;
    private final Boolean approved = null;
    private final Boolean disabled = null;
    private final Boolean silenced = null;
    private final Boolean suspended = null;
    private final Account3 account = null;
    @SerializedName("invited_by_account_id")
    private final String invitedByAccountId = null;

    public final Account3 getAccount() {
        return this.account;
    }

    public final Boolean getApproved() {
        return this.approved;
    }

    public final Boolean getConfirmed() {
        return this.confirmed;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Boolean getDisabled() {
        return this.disabled;
    }

    /**
     * Compares all sixteen fields, the same set that hashCode folds. A field added to one of the
     * two methods must be added to the other, or equal objects could hash differently.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdminAccount)) {
            return false;
        }
        AdminAccount adminAccount = (AdminAccount) obj;
        // The chain stops at the first pair that jl3.c rejects, in declaration order.
        if (!jl3.c(this.id, adminAccount.id) || !jl3.c(this.username, adminAccount.username) || !jl3.c(this.domain, adminAccount.domain) || !jl3.c(this.createdAt, adminAccount.createdAt) || !jl3.c(this.email, adminAccount.email) || !jl3.c(this.ip, adminAccount.ip) || !jl3.c(this.locale, adminAccount.locale) || !jl3.c(this.inviteRequest, adminAccount.inviteRequest) || !jl3.c(this.role, adminAccount.role) || !jl3.c(this.confirmed, adminAccount.confirmed) || !jl3.c(this.approved, adminAccount.approved) || !jl3.c(this.disabled, adminAccount.disabled) || !jl3.c(this.silenced, adminAccount.silenced) || !jl3.c(this.suspended, adminAccount.suspended) || !jl3.c(this.account, adminAccount.account) || !jl3.c(this.invitedByAccountId, adminAccount.invitedByAccountId)) {
            return false;
        }
        return true;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Folds the fields in declaration order. Each step adds a field's hash, with null counting as
     * 0, then multiplies the running total by 31; int overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        String str = this.id;
        // Example: if every field is null, each step computes (0 + 0) * 31 = 0, so the result is
        // 0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.username;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.domain;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Date date = this.createdAt;
        int iHashCode4 = (iHashCode3 + (date == null ? 0 : date.hashCode())) * 31;
        String str4 = this.email;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.ip;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.locale;
        int iHashCode7 = (iHashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.inviteRequest;
        int iHashCode8 = (iHashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        AccountInfo gtsRole = this.role;
        int iHashCode9 = (iHashCode8 + (gtsRole == null ? 0 : gtsRole.hashCode())) * 31;
        Boolean bool = this.confirmed;
        int iHashCode10 = (iHashCode9 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.approved;
        int iHashCode11 = (iHashCode10 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.disabled;
        int iHashCode12 = (iHashCode11 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Boolean bool4 = this.silenced;
        int iHashCode13 = (iHashCode12 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        Boolean bool5 = this.suspended;
        int iHashCode14 = (iHashCode13 + (bool5 == null ? 0 : bool5.hashCode())) * 31;
        Account3 gtsAccount = this.account;
        int iHashCode15 = (iHashCode14 + (gtsAccount == null ? 0 : gtsAccount.hashCode())) * 31;
        String str8 = this.invitedByAccountId;
        // The last field is added without a further multiply by 31.
        return iHashCode15 + (str8 != null ? str8.hashCode() : 0);
    }

    public final String getInviteRequest() {
        return this.inviteRequest;
    }

    public final String getInvitedByAccountId() {
        return this.invitedByAccountId;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final AccountInfo getRole() {
        return this.role;
    }

    public final Boolean getSilenced() {
        return this.silenced;
    }

    public final Boolean getSuspended() {
        return this.suspended;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Produces one line listing all sixteen fields in declaration order, each after its label.
     */
    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.username;
        String str3 = this.domain;
        Date date = this.createdAt;
        String str4 = this.email;
        String str5 = this.ip;
        String str6 = this.locale;
        String str7 = this.inviteRequest;
        AccountInfo gtsRole = this.role;
        Boolean bool = this.confirmed;
        Boolean bool2 = this.approved;
        Boolean bool3 = this.disabled;
        Boolean bool4 = this.silenced;
        Boolean bool5 = this.suspended;
        Account3 gtsAccount = this.account;
        String str8 = this.invitedByAccountId;
        // The StringUtils and ViewHelpers helpers receive values interleaved with the label that
        // follows each one, so the literal order here decides the output order. Renaming a label
        // means editing the string passed next to the value before it.
        StringBuilder scopes = StringUtils.startBuilder("GtsAdminAccount(id=", str, ", username=", str2, ", domain=");
        scopes.append(str3);
        scopes.append(", createdAt=");
        scopes.append(date);
        scopes.append(", email=");
        StringUtils.appendLabeled(scopes, str4, ", ip=", str5, ", locale=");
        StringUtils.appendLabeled(scopes, str6, ", inviteRequest=", str7, ", role=");
        scopes.append(gtsRole);
        scopes.append(", confirmed=");
        scopes.append(bool);
        scopes.append(", approved=");
        ViewHelpers.appendBoxedBooleans(scopes, bool2, ", disabled=", bool3, ", silenced=");
        ViewHelpers.appendBoxedBooleans(scopes, bool4, ", suspended=", bool5, ", account=");
        scopes.append(gtsAccount);
        scopes.append(", invitedByAccountId=");
        scopes.append(str8);
        scopes.append(")");
        return scopes.toString();
    }
}
