package unnamed

/** A two-argument function (a suspend lambda's invoke with its receiver and continuation). */
typealias SuspendOpPair<R> = (Any?, Any?) -> R
