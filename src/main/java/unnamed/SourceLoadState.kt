package unnamed

/**
 * A discovery source's load state: loading where [flags] has bit 2; after a load, whether it
 * failed and with what [error].
 */
class SourceLoadState @JvmOverloads constructor(flags: Int, @JvmField val failed: Boolean, @JvmField val error: Exception? = null) {
    @JvmField val loading: Boolean = flags and 2 != 0
}
