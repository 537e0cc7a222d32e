package unnamed

// Stores the first value that matches the predicate and aborts the collection.
class gs2(
    @JvmField val o: suspend (Any?) -> Boolean,
    @JvmField val p: ii6<Any?>,
    @JvmField val n: Byte,
) : dr2<Any?>
{
    /**
     * Both variants behave identically.
     */
    override suspend fun i(value: Any?)
    {
        when (n.toInt())
        {
            0 ->
            {
                if (o(value))
                {
                    // The match is stored before throwing, so the catcher reads it from p.n once
                    // collection stops.
                    p.n = value
                    throw r(this)
                }
            }
            else ->
            {
                if (o(value))
                {
                    p.n = value
                    throw r(this)
                }
            }
        }
    }
}
