package unnamed

import kotlin.coroutines.Continuation

/**
 * Which of the federation area's lists FilterViewModel.getMoreFilters loads (CoroutineCall's
 * request): [tag] 6 the restrictions, 7 the allows, any other both with what the area offers.
 */
class FilterType(val arity: Int, val completion: Continuation<Any?>?, val tag: Byte)
