/*
 * Holds one domain block from the admin API as Gson reads it, with read-only getters. Fields
 * without @SerializedName match JSON keys of the same name under Gson's default naming, and the
 * snake_case keys are mapped explicitly. The flags are boxed Booleans so a missing key can be told
 * apart from false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A domain block as Mastodon's admin API returns it (/api/v1/admin/domain_blocks). Gson fills the
 * fields; a flag the server leaves out stays null.
 */
public final class MastodonDomainBlockResponse {
    private String id;

    private String domain;

    /** "silence", "suspend" or "noop". */
    private String severity;

    /**
     * A caller must check for null before unboxing any of these Boolean flags.
     */
    @SerializedName("reject_media")
    private Boolean rejectMedia;

    @SerializedName("reject_reports")
    private Boolean rejectReports;

    @SerializedName("public_comment")
    private String publicComment;

    @SerializedName("private_comment")
    private String privateComment;

    private Boolean obfuscate;

    /**
     * Gson's configured Date adapter decides which timestamp formats parse here.
     */
    @SerializedName("created_at")
    private Date createdAt;

    public final String getId() {
        return this.id;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getSeverity() {
        return this.severity;
    }

    public final Boolean getRejectMedia() {
        return this.rejectMedia;
    }

    public final Boolean getRejectReports() {
        return this.rejectReports;
    }

    public final String getPublicComment() {
        return this.publicComment;
    }

    public final String getPrivateComment() {
        return this.privateComment;
    }

    public final Boolean getObfuscate() {
        return this.obfuscate;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }
}
