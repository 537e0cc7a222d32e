package unnamed

import com.google.gson.annotations.SerializedName

/** The server's answer on whether accepted notification requests are merged in yet. */
class SyncState(@SerializedName("merged") val merged: Boolean) {
    fun isComplete(): Boolean = merged
}
