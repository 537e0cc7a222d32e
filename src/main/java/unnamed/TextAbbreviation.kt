package unnamed

/** [text] cut to at most [maxLength] characters, its last one an ellipsis where it was cut. */
fun abbreviate(maxLength: Int, text: String): String =
    if (text.length <= maxLength) text else text.take(maxLength - 1) + "\u2026"
