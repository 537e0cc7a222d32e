@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

/** kotlin's Result.Failure: a caught failure kept as the call's value (what runCatching makes of it). */
typealias Failure2 = Result.Failure
