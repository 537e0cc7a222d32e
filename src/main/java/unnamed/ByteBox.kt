package unnamed

import com.fenbevex.tusky.entity.Status
import retrofit2.HttpException
import retrofit2.Response

/** A single byte held as a value: AccessibilityUtils keeps its default (24) in one. */
class ByteBox(@JvmField val value: Byte) {
    companion object {
        /**
         * A fetched page of statuses as the timeline cache takes it (SuspendApiCall): the cursor is
         * the last status's id, null for an empty page, and each status is keyed by its own id. A
         * failed response throws as an HttpException; a missing body is an empty page.
         */
        @JvmStatic
        fun toStatusPageWithId(response: Response<List<Status>>): NotificationBatch {
            if (!response.isSuccessful) throw HttpException(response)
            val statuses = response.body().orEmpty()
            return NotificationBatch(statuses.lastOrNull()?.id, statuses.map { StatusItem(it, it.id) })
        }
    }
}
