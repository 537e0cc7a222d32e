package unnamed

import okhttp3.RequestBody
import kotlin.coroutines.CoroutineContext

/** An upload client: sends one file on [dispatcher], telling [onProgress] the bytes sent, and gives back what the server made of it. */
abstract class UploadClientImpl : UploadClient {
    abstract val dispatcher: CoroutineContext

    abstract suspend fun send(
        api: ApiService,
        source: RequestBody,
        declaredLength: Long,
        spec: PartOptions,
        onProgress: (Long) -> Unit,
    ): Any
}
