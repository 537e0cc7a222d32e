package unnamed

/** java.util.function.Supplier under the name PostRetryHandler gives its clock. */
typealias Supplier2<T> = java.util.function.Supplier<T>
