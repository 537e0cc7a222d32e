package unnamed

import okhttp3.RequestBody

/** A file to upload: its size (-1 when unknown), the request body that sends it, and its part options. */
interface UploadBody {
    fun contentLength(): Long

    fun toPartSource(length: Long): RequestBody

    fun partOptions(): PartOptions?
}
