/*
 * A Gson-mapped pair of a status text and a content type, with contentType serialized as
 * content_type. Both fields take part in equals, hashCode and toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class StatusPreviewRequest {
    private String status;

    @SerializedName("content_type")
    private String contentType;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusPreviewRequest)) {
            return false;
        }
        StatusPreviewRequest statusPreviewRequest = (StatusPreviewRequest) obj;
        if (!DrawerUtils.equalsNullSafe(this.status, statusPreviewRequest.status)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.contentType, statusPreviewRequest.contentType);
    }

    @Override
    public final int hashCode() {
        // hashCode assumes status is non-null, while a null contentType adds 0. For example, two
        // requests with equal status and null contentType hash alike, as equals requires.
        int hashCode = this.status.hashCode() * 31;
        String str = this.contentType;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return StringUtils.concat("StatusPreviewRequest(status=", this.status, ", contentType=", this.contentType, ")");
    }
}
