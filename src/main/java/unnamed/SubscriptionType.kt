package unnamed

/**
 * What a domain-permission subscription feeds: blocks or allows. EntityConverters.parsePermission
 * reads it from the server's "block" and "allow".
 */
enum class SubscriptionType {
    BLOCK,
    ALLOW;

    companion object {
        /** Every type, blocks first: ApiRepository asks for each in turn when no type is given. */
        @JvmField
        val ALL: List<SubscriptionType> = entries.toList()
    }
}
