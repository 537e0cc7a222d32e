package unnamed

/** The text without its surrounding whitespace, or null when nothing is left (or it was null). */
fun String?.trimToNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
