/*
 * Holds one server entry read from JSON by Gson; the getters only hand back what Gson wrote, with
 * no defaults or checks.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.tusky.json.CustomDateTypeAdapter;

import java.util.Date;
import java.util.List;

/**
 * One known server as the admin instances list gives it, filled by Gson. The dates are parsed by
 * CustomDateTypeAdapter; every field may stay null.
 */
public final class InstanceDto {
    /**
     * The null initialisers are not compile-time constants, so each getter reads whatever Gson
     * stores in the field; a key absent from the JSON leaves it null.
     */
    private final String id = null;
    private final String domain = null;
    private final String title = null;

    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt = null;

    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt = null;

    /**
     * Maps the JSON key delivery_errors; the list is returned as Gson built it, so callers see
     * null rather than an empty list when the key is missing.
     */
    @SerializedName("delivery_errors")
    private final List<DeliveryError> deliveryErrors = null;

    public final String getId() {
        return this.id;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final List<DeliveryError> getDeliveryErrors() {
        return this.deliveryErrors;
    }
}
