package unnamed

/** Orders server rules by their priority, lowest first; rules without one come last. */
class RulePriorityComparator : Comparator<PleromaRule> {
    override fun compare(a: PleromaRule, b: PleromaRule): Int =
        compareValues(a.priority ?: Int.MAX_VALUE, b.priority ?: Int.MAX_VALUE)
}
