package unnamed

/**
 * JoinTransform's kinds 2, 3, 18, 26 and 27, for TimelineFetcher's page keys, the admin mappers and the search: JoinTransform.java,
 * which holds all its kinds, stays out of the build until the classes its other kinds name are
 * written.
 *
 * Kind 18 decodes one HTML character reference that [EntityConverter.getEntityPattern] matched;
 * kinds 26 and 27 give a search's accounts and hashtags (SearchViewModel, which names the class
 * EntityUnescaper); kinds 2 and 3 give a record's page key (a ValueSource's value, a favourite record's id).
 * The other kinds are not written here and fail.
 */
class JoinTransform(@JvmField val kind: Byte) : fz2 {

    override fun a(p1: Any?): Any? = when (kind.toInt()) {
        18 -> {
            val match = p1 as MatchResult
            val entity = match.groupValues[1]
            var decoded: CharSequence? = null
            // Entities starting "#x" or "#X" are read as hex after two characters, and those
            // starting "#" as decimal after one. Any others are looked up by name. For example,
            // "#65" and "#x41" both give "A".
            if (!entity.startsWith("#x") && !entity.startsWith("#X")) {
                if (entity.startsWith("#")) {
                    val number = entity.substring(1).toIntOrNull(10)
                    // Unparsable numbers and invalid code points leave decoded null.
                    if (number != null && Character.isValidCodePoint(number)) {
                        decoded = String(Character.toChars(number))
                    }
                } else {
                    decoded = EntityConverter.getNamedEntities()[entity] as CharSequence?
                }
            } else {
                val number = entity.substring(2).toIntOrNull(16)
                if (number != null && Character.isValidCodePoint(number)) {
                    decoded = String(Character.toChars(number))
                }
            }
            // unknown entities are kept as written
            decoded ?: match.value
        }
        2 -> (p1 as ValueSource).value
        3 -> (p1 as FavoriteRecord).id
        26 -> (p1 as SearchResults).accounts
        27 -> (p1 as SearchResults).hashtags
        else -> throw IllegalArgumentException("JoinTransform kind $kind")
    }
}
