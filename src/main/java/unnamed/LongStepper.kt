package unnamed

import java.util.function.LongUnaryOperator

/** The step of SavedStateHolder's counters: the next value is one more than the last. */
class LongStepper(@JvmField val owner: SavedStateHolder? = null) : LongUnaryOperator {
    override fun applyAsLong(operand: Long): Long = operand + 1
}
