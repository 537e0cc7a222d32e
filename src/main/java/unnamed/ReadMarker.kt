package unnamed

import com.google.gson.annotations.SerializedName

/** A timeline's read marker on the server (GET api/v1/markers): the id of the last item read. */
data class ReadMarker(
    @SerializedName("last_read_id") val lastReadId: String,
)
