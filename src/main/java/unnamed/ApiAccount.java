/*
 * Holds one account record read from JSON by Gson: the annotated fields map snake_case keys, the
 * rest match by field name, and no constructor or setter here assigns them. Callers only read it
 * through the getters. Equality, hashing and the printed form all cover the same eighteen fields,
 * so two records are equal only when every field matches, nulls included.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import com.google.gson.JsonElement;

public final class ApiAccount {
    /**
     * Nested account data, compared and hashed through Account3's own equals and hashCode, so
     * those methods decide whether two records match on this field.
     */
    private Account3 account;
    /**
     * The flags are boxed Booleans, so a key absent from the JSON leaves null rather than false;
     * callers must check for null before unboxing.
     */
    private Boolean approved;
    private Boolean confirmed;
    /**
     * The annotation ties the JSON key to this field; renaming the field alone keeps parsing
     * working, but changing the string breaks it.
     */
    @SerializedName("created_at")
    private Date createdAt;
    private Boolean disabled;
    private String domain;
    private String email;
    private String id;
    @SerializedName("invite_request")
    private String inviteRequest;
    @SerializedName("invited_by_account_id")
    private String invitedByAccountId;
    /**
     * Kept as a raw JsonElement, so the value may be a primitive, an object or an array; callers
     * must check its shape before reading it.
     */
    private JsonElement ip;
    /**
     * A raw List, so the element type is never checked; getIps hands back this same list object.
     */
    private List ips;
    private String locale;
    private MastodonRole role;
    private Boolean sensitized;
    private Boolean silenced;
    private Boolean suspended;
    private String username;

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
     * Value equality over all eighteen fields; an object of any other class, and null, is never
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiAccount)) {
            return false;
        }
        ApiAccount apiAccount = (ApiAccount) obj;
        // The fields are compared in the same order hashCode folds them, and && stops at the first
        // mismatch. The field set here must stay in step with hashCode, or equal records could
        // hash differently in a set or map.
        return Objects2.equalsNullSafe(this.id, apiAccount.id) && Objects2.equalsNullSafe(this.username, apiAccount.username) && Objects2.equalsNullSafe(this.domain, apiAccount.domain) && Objects2.equalsNullSafe(this.createdAt, apiAccount.createdAt) && Objects2.equalsNullSafe(this.email, apiAccount.email) && Objects2.equalsNullSafe(this.ip, apiAccount.ip) && Objects2.equalsNullSafe(this.confirmed, apiAccount.confirmed) && Objects2.equalsNullSafe(this.suspended, apiAccount.suspended) && Objects2.equalsNullSafe(this.silenced, apiAccount.silenced) && Objects2.equalsNullSafe(this.sensitized, apiAccount.sensitized) && Objects2.equalsNullSafe(this.disabled, apiAccount.disabled) && Objects2.equalsNullSafe(this.approved, apiAccount.approved) && Objects2.equalsNullSafe(this.locale, apiAccount.locale) && Objects2.equalsNullSafe(this.inviteRequest, apiAccount.inviteRequest) && Objects2.equalsNullSafe(this.invitedByAccountId, apiAccount.invitedByAccountId) && Objects2.equalsNullSafe(this.ips, apiAccount.ips) && Objects2.equalsNullSafe(this.account, apiAccount.account) && Objects2.equalsNullSafe(this.role, apiAccount.role);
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
     * Each step adds a field's hash, 0 when null, then multiplies by 31. For a record with only
     * username "a" set, id gives 0 and username gives (0 + 97) * 31 = 3007; every later null field
     * multiplies by 31 again. Int overflow simply wraps.
     */
    public final int hashCode() {
        int iHashCode;
        // Like every other field, id is hashed with a null check, so a null id adds 0, matching
        // equals, which accepts a null one.
        int iHashCode2 = ((this.id == null ? 0 : this.id.hashCode()) + 0) * 31;
        String str = this.username;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.domain;
        // Two fields share this expression: domain's hash is added and the sum multiplied by 31,
        // then createdAt's hash is added and multiplied by 31 again, the same as two separate
        // steps.
        int iHashCode4 = ((this.createdAt == null ? 0 : this.createdAt.hashCode()) + ((iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31)) * 31;
        String str3 = this.email;
        int iHashCode5 = (iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        JsonElement jsonElement = this.ip;
        int iHashCode6 = (iHashCode5 + (jsonElement == null ? 0 : jsonElement.hashCode())) * 31;
        Boolean bool = this.confirmed;
        int iHashCode7 = (iHashCode6 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.suspended;
        int iHashCode8 = (iHashCode7 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.silenced;
        int iHashCode9 = (iHashCode8 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Boolean bool4 = this.sensitized;
        int iHashCode10 = (iHashCode9 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        Boolean bool5 = this.disabled;
        int iHashCode11 = (iHashCode10 + (bool5 == null ? 0 : bool5.hashCode())) * 31;
        Boolean bool6 = this.approved;
        int iHashCode12 = (iHashCode11 + (bool6 == null ? 0 : bool6.hashCode())) * 31;
        String str4 = this.locale;
        int iHashCode13 = (iHashCode12 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.inviteRequest;
        int iHashCode14 = (iHashCode13 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.invitedByAccountId;
        int iHashCode15 = (iHashCode14 + (str6 == null ? 0 : str6.hashCode())) * 31;
        List list = this.ips;
        int iHashCode16 = (iHashCode15 + (list == null ? 0 : list.hashCode())) * 31;
        Account3 accountDto = this.account;
        int iHashCode17 = (iHashCode16 + (accountDto == null ? 0 : accountDto.hashCode())) * 31;
        MastodonRole accountRole = this.role;
        // role is the last field, so its hash is added with no trailing multiply; a null role adds
        // 0.
        if (accountRole != null) {
            iHashCode = accountRole.hashCode();
            return iHashCode17 + iHashCode;
        }
        iHashCode = 0;
        return iHashCode17 + iHashCode;
    }

    public final String getInviteRequest() {
        return this.inviteRequest;
    }

    public final String getInvitedByAccountId() {
        return this.invitedByAccountId;
    }

    public final JsonElement getIp() {
        return this.ip;
    }

    public final List getIps() {
        return this.ips;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final MastodonRole getRole() {
        return this.role;
    }

    public final Boolean getSensitized() {
        return this.sensitized;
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
     * Reads every field into a local, then appends them in equals' field order under the label
     * MastodonAdminAccount, not the class name. Fields appended directly print "null" when unset.
     */
    public final String toString() {
        String str = this.id;
        String str2 = this.username;
        String str3 = this.domain;
        Date date = this.createdAt;
        String str4 = this.email;
        JsonElement jsonElement = this.ip;
        Boolean bool = this.confirmed;
        Boolean bool2 = this.suspended;
        Boolean bool3 = this.silenced;
        Boolean bool4 = this.sensitized;
        Boolean bool5 = this.disabled;
        Boolean bool6 = this.approved;
        String str5 = this.locale;
        String str6 = this.inviteRequest;
        String str7 = this.invitedByAccountId;
        List list = this.ips;
        Account3 accountDto = this.account;
        MastodonRole accountRole = this.role;
        StringBuilder sbStartBuilder = Strings.startBuilder("MastodonAdminAccount(id=", str, ", username=", str2, ", domain=");
        sbStartBuilder.append(str3);
        sbStartBuilder.append(", createdAt=");
        sbStartBuilder.append(date);
        sbStartBuilder.append(", email=");
        sbStartBuilder.append(str4);
        sbStartBuilder.append(", ip=");
        sbStartBuilder.append(jsonElement);
        sbStartBuilder.append(", confirmed=");
        // Each helper call takes value, label, value, label, so the label for the field after the
        // pair is passed here and its value comes from the next call; reordering these calls would
        // mislabel fields.
        ViewHelpers.appendBoxedBooleans(sbStartBuilder, bool, ", suspended=", bool2, ", silenced=");
        ViewHelpers.appendBoxedBooleans(sbStartBuilder, bool3, ", sensitized=", bool4, ", disabled=");
        ViewHelpers.appendBoxedBooleans(sbStartBuilder, bool5, ", approved=", bool6, ", locale=");
        Strings.appendStrings(sbStartBuilder, str5, ", inviteRequest=", str6, ", invitedByAccountId=");
        sbStartBuilder.append(str7);
        sbStartBuilder.append(", ips=");
        sbStartBuilder.append(list);
        sbStartBuilder.append(", account=");
        sbStartBuilder.append(accountDto);
        sbStartBuilder.append(", role=");
        sbStartBuilder.append(accountRole);
        sbStartBuilder.append(")");
        return sbStartBuilder.toString();
    }
}
