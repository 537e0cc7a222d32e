package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/** A domain allow as Mastodon's admin API returns it (/api/v1/admin/domain_allows). Gson fills the fields. */
public final class MastodonDomainAllowResponse {
    private String id;

    private String domain;

    @SerializedName("created_at")
    private Date createdAt;

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
