package unnamed

/** Which header filters the access-blocks screen's header list shows: all, the allows or the blocks. */
enum class AccessRuleMode {
    ALL,
    ALLOWS,
    BLOCKS,
}
