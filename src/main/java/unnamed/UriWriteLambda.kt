package unnamed

import android.net.Uri

/** The block LoadContinuation runs on the loader's dispatcher: the loaded items written to [uri]; their count. */
class UriWriteLambda(
    private val loader: UriLoader,
    private val uri: Uri,
    private val loaded: Outcome.Success,
    completion: TaskContinuation?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val value = loaded.value
        return loader.write(uri, if (value is Iterable<*>) value else listOf(value))
    }
}
