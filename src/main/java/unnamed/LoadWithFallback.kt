/*
 * Calls owner.load with a RetryingCollectLambda wrapping action, and kind decides which flag goes
 * to load and which flags the lambda gets.
 */
package unnamed

class LoadWithFallback(
    private val owner: AccountRepository2,
    private val retry: Boolean,
    private val force: Boolean,
    private val action: (Any?) -> Any,
    private val kind: Byte) {

    suspend operator fun invoke(): Any? {
        val marker = kind.toInt()
        if (marker == 0) {
            // This is true only when retry is set and the owner is unloaded or invalid.
            val resumeTooltip = (!owner.isLoaded() || !owner.isValid()) && retry
            return owner.load(force, RetryingCollectLambda(resumeTooltip, force, owner, action, 0))
        }
        // Other kinds pass retry to load and keep both flags unchanged.
        return owner.load(retry, RetryingCollectLambda(force, retry, owner, action, 1))
    }
}
