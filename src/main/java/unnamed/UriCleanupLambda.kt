package unnamed

import android.net.Uri

/** The block LoadContinuation runs on the loader's dispatcher after a failed load: the document at [uri] taken away. */
class UriCleanupLambda(
    private val loader: UriLoader,
    private val uri: Uri,
    completion: TaskContinuation?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        loader.delete(uri)
        return UnitValue.INSTANCE
    }
}
