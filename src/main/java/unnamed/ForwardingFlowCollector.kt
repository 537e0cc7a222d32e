package unnamed

/** A flow shared among its collectors (kotlinx's SharedFlow), each value handed on to every one. */
typealias ForwardingFlowCollector<T> = kotlinx.coroutines.flow.SharedFlow<T>
