package unnamed

import kotlinx.coroutines.channels.ProducerScope
import okhttp3.RequestBody

/** Sends one upload through its client: the bytes sent so far go out as Longs, then the server's answer. */
class UploadProducer(
    private val client: UploadClientImpl,
    private val source: RequestBody,
    private val declaredLength: Long,
    private val spec: PartOptions,
    private val api: ApiService,
    private val continuation: Any?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        val result = client.send(api, source, declaredLength, spec) { sent -> scope.trySend(sent) }
        scope.send(result)
    }
}
