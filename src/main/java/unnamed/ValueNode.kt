package unnamed

/**
 * One value of a described object's toString: [primary] holds the value, [secondary] the next
 * node. A chain starts with an empty head node.
 */
class ValueNode(
    @JvmField val kind: Byte,
    @JvmField val unnamed: Boolean,
) {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    val value: Any?
        get() = primary

    val next: Any?
        get() = secondary
}
