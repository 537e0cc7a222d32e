package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * One header filter of the admin API (header_allows or header_blocks), filled by Gson: the header
 * name and the value expression it is matched against.
 */
public final class AdminKindDto {
    private final String id = null;

    @SerializedName("header")
    private final String name = null;

    @SerializedName("regex")
    private final String value = null;

    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt = null;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }
}
