package unnamed

/** Holds the result a flow's collector stores. */
class ResultHolder {
    @JvmField
    var value: Any? = null
}
