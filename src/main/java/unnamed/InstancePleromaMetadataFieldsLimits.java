/*
 * Gson model for an instance's limit on metadata fields, read from the JSON key max_fields, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class InstancePleromaMetadataFieldsLimits {

    @SerializedName("max_fields")
    private final int maxFields;

    public InstancePleromaMetadataFieldsLimits() {
        // Defaults to 16. The no-argument constructor lets Gson keep this value when the key is
        // absent.
        maxFields = 16;
    }

    public final int getMaxFields() {
        return this.maxFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof InstancePleromaMetadataFieldsLimits && this.maxFields == ((InstancePleromaMetadataFieldsLimits) obj).maxFields;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxFields);
    }

    @Override
    public final String toString() {
        return "InstancePleromaMetadataFieldsLimits(maxFields=" + this.maxFields + ")";
    }
}
