package unnamed

/** kotlin.Result's throwOnFailure for a state machine resumed with a Result, as the library's invokeSuspend is. */
fun throwIfFailure(result: Result<Any?>) {
    result.getOrThrow()
}
