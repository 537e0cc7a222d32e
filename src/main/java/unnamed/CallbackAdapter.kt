package unnamed

/**
 * A callback on a status' view data as a filter's step (SearchResultsViewModel.addStatusFilter):
 * kind 1 hands the view data's builder to [callback] and gives the builder on.
 */
class CallbackAdapter(private val callback: (StatusViewDataBuilder) -> Any?, private val kind: Int) : Function1 {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as StatusViewDataBuilder).also { callback(it) }
        else -> throw IllegalArgumentException("CallbackAdapter kind $kind")
    }
}
