/*
 * Tests each emitted value with the suspend predicate o and keeps the first hit in p.element. The
 * r(this) exception is the only way i ends early, and p is written just before it.
 */
package unnamed

import kotlin.jvm.internal.Ref

// Stores the first value that matches the predicate and aborts the collection.
class FirstMatchCollector(
    @JvmField val o: suspend (Any?) -> Boolean,
    @JvmField val p: Ref.ObjectRef<Any?>,
    @JvmField val n: Byte,
) : EmitCollector<Any?>
{
    override suspend fun i(value: Any?)
    {
        // Both values of n take identical steps.
        when (n.toInt())
        {
            0 ->
            {
                if (o(value))
                {
                    p.element = value
                    // The value is stored before the throw, so it is already set when the
                    // exception propagates.
                    throw r(this)
                }
            }
            else ->
            {
                if (o(value))
                {
                    p.element = value
                    throw r(this)
                }
            }
        }
    }
}
