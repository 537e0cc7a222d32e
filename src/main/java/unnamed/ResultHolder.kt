package unnamed

/** Holds the result a flow's collector stores. */
class ResultHolder {
    @JvmField
    var value: Any? = null

    /** The stored result, as StatusFetchLambda names it. */
    var result: Any?
        get() = value
        set(result) {
            value = result
        }
}
