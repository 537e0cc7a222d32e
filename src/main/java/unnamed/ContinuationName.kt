package unnamed

/** kotlin.coroutines.Continuation, for the files here that name it without an import. */
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
