/*
 * Holds one allowed domain entry read from JSON: its id, its domain and its creation time, mapped
 * from the "created_at" key. There is no constructor or setter, so the fields are filled
 * reflectively, and any field the JSON lacks stays null. equals compares all three fields
 * null-safely.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class MastodonDomainAllow {

    @SerializedName("created_at")
    private Date createdAt;

    private String domain;

    private String id;

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MastodonDomainAllow)) {
            return false;
        }
        MastodonDomainAllow mastodonDomainAllow = (MastodonDomainAllow) object;
        if (!Objects2.equalsNullSafe(this.id, mastodonDomainAllow.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.domain, mastodonDomainAllow.domain)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.createdAt, mastodonDomainAllow.createdAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id.hashCode() is called directly, so hashing needs a non-null id, unlike equals. domain
        // and createdAt are allowed to be null here.
        return (this.createdAt == null ? 0 : this.createdAt.hashCode()) + Strings.hashString(this.id.hashCode() * 31, 31, this.domain);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String domain = this.domain;
        Date createdAt = this.createdAt;
        StringBuilder builder = Strings.startBuilder("MastodonDomainAllow(id=", id, ", domain=", domain, ", createdAt=");
        builder.append(createdAt);
        builder.append(")");
        return builder.toString();
    }
}
