/*
 * Describes one domain permission entry read from JSON. The annotations map snake_case keys such
 * as public_comment and created_at onto the fields, and the creation date is parsed through
 * CustomDateTypeAdapter. Instances are immutable. Besides the getters, the class provides value
 * equality over all eight fields and a hash and text form that accept null fields.
 */
package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class GtsDomainPermission {
    private final String id;
    private final String domain;
    @SerializedName("public_comment")
    private final String publicComment;
    @SerializedName("private_comment")
    private final String privateComment;
    private final Boolean obfuscate;
    @SerializedName("subscription_id")
    private final String subscriptionId;
    /**
     * The date goes through this custom adapter instead of Gson's default date handling.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt;
    @SerializedName("permission_type")
    private final String permissionType;

    /**
     * Passing 255 sets all seven mask bits in use (1 through 64), so every field starts out null
     * whatever the other arguments are.
     */
    public GtsDomainPermission() {
        this(null, null, null, null, null, null, null, 255);
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public GtsDomainPermission(String idArg, String domainArg, String publicCommentArg, String privateCommentArg, Boolean obfuscateArg, String subscriptionIdArg, Date createdAtArg, int defaultsMask) {
        // The bits run 1, 2, 4 … 64 in argument order. A mask of 6 (2 + 4) keeps idArg but nulls
        // domainArg and publicCommentArg.
        idArg = (defaultsMask & 1) != 0 ? null : idArg;
        domainArg = (defaultsMask & 2) != 0 ? null : domainArg;
        publicCommentArg = (defaultsMask & 4) != 0 ? null : publicCommentArg;
        privateCommentArg = (defaultsMask & 8) != 0 ? null : privateCommentArg;
        obfuscateArg = (defaultsMask & 16) != 0 ? null : obfuscateArg;
        subscriptionIdArg = (defaultsMask & 32) != 0 ? null : subscriptionIdArg;
        createdAtArg = (defaultsMask & 64) != 0 ? null : createdAtArg;
        this.id = idArg;
        this.domain = domainArg;
        this.publicComment = publicCommentArg;
        this.privateComment = privateCommentArg;
        this.obfuscate = obfuscateArg;
        this.subscriptionId = subscriptionIdArg;
        this.createdAt = createdAtArg;
        // permissionType has no constructor argument and is set to null here, so any other value
        // has to be set outside this constructor.
        this.permissionType = null;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getObfuscate() {
        return this.obfuscate;
    }

    public final String getPermissionType() {
        return this.permissionType;
    }

    /**
     * Two instances are equal only when jl3.c accepts each of the eight field pairs. The pairs are
     * checked in declaration order, and the method returns at the first one that fails.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GtsDomainPermission)) {
            return false;
        }
        GtsDomainPermission gtsDomainPermission = (GtsDomainPermission) obj;
        if (!jl3.c(this.id, gtsDomainPermission.id)) {
            return false;
        }
        if (!jl3.c(this.domain, gtsDomainPermission.domain)) {
            return false;
        }
        if (!jl3.c(this.publicComment, gtsDomainPermission.publicComment)) {
            return false;
        }
        if (!jl3.c(this.privateComment, gtsDomainPermission.privateComment)) {
            return false;
        }
        if (!jl3.c(this.obfuscate, gtsDomainPermission.obfuscate)) {
            return false;
        }
        if (!jl3.c(this.subscriptionId, gtsDomainPermission.subscriptionId)) {
            return false;
        }
        if (!jl3.c(this.createdAt, gtsDomainPermission.createdAt)) {
            return false;
        }
        if (!jl3.c(this.permissionType, gtsDomainPermission.permissionType)) {
            return false;
        }
        return true;
    }

    public final String getPrivateComment() {
        return this.privateComment;
    }

    public final String getPublicComment() {
        return this.publicComment;
    }

    public final String getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * Folds the fields from left to right as h = (h + fieldHash) × 31, counting null as 0. The
     * last field is added without a final multiply. With every field null the result is 0, and
     * with only permissionType set, hashing to 7, the result is 7.
     */
    @Override
    public final int hashCode() {
        String str = this.id;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.domain;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.publicComment;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.privateComment;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.obfuscate;
        int hashCode5 = (hashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str5 = this.subscriptionId;
        int hashCode6 = (hashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Date date = this.createdAt;
        int hashCode7 = (hashCode6 + (date == null ? 0 : date.hashCode())) * 31;
        String str6 = this.permissionType;
        int i2 = 0;
        if (str6 != null) {
            i2 = str6.hashCode();
        }
        return hashCode7 + i2;
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.domain;
        String str3 = this.publicComment;
        String str4 = this.privateComment;
        Boolean bool = this.obfuscate;
        String str5 = this.subscriptionId;
        Date date = this.createdAt;
        String str6 = this.permissionType;
        // The StringUtils helpers append the leading pieces in argument order. The remaining
        // fields are appended one by one, and StringBuilder writes a null field as "null".
        StringBuilder v = StringUtils.startBuilder("GtsDomainPermission(id=", str, ", domain=", str2, ", publicComment=");
        StringUtils.appendAll(v, str3, ", privateComment=", str4, ", obfuscate=");
        v.append(bool);
        v.append(", subscriptionId=");
        v.append(str5);
        v.append(", createdAt=");
        v.append(date);
        v.append(", permissionType=");
        v.append(str6);
        v.append(")");
        return v.toString();
    }
}
