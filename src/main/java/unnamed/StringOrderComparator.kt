package unnamed

/** Orders texts alphabetically, ignoring case (ties in their case-sensitive order). */
class StringOrderComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val order = a.compareTo(b, ignoreCase = true)
        return if (order != 0) order else a.compareTo(b)
    }
}
