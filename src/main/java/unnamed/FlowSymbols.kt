package unnamed

/** The debounce loop's markers (kotlinx's own are internal): a null value sent, and the source done. */
object FlowSymbols {
    @JvmField val NULL = Any()
    @JvmField val DONE = Any()
}
