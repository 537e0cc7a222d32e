package unnamed;

import java.util.function.LongUnaryOperator;

public final class TimestampIncrementer implements LongUnaryOperator {

    // Next value is strictly after the previous one and never behind the clock
    @Override
    public final long applyAsLong(long last) {
        // For example, last 1000 with the clock at 900 gives 1001, while the clock at 1500 gives
        // 1500.
        return Math.max(last + 1L, System.currentTimeMillis());
    }
}
