package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A discovery timeline of [type] paged by offset through [loader]: a load fetches its first page,
 * the next load (where [paged]) appends the page after the rows shown.
 */
class ChannelSource(
    @Suppress("UNUSED_PARAMETER") viewModel: TimelineSourceViewModel,
    @JvmField val type: TimelineType,
    private val paged: Boolean,
    private val loader: ListLoader,
) : AdminDataSource {
    private val rows = MutableStateFlow<List<Any?>>(emptyList())

    override fun getState(): StateFlow<*> = rows

    override suspend fun loadPage(): Any? {
        rows.value = loader.load(0)
        return Unit
    }

    override suspend fun loadNext(): Any? {
        if (paged) {
            val shown = rows.value
            rows.value = shown + loader.load(shown.size)
        }
        return Unit
    }
}
