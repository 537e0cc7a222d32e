package unnamed

/** The view models' mutable state holder: kotlinx's MutableStateFlow, of untyped values. */
typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>
