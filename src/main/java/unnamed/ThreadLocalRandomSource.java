/*
 * RandomSource that draws from the calling thread's ThreadLocalRandom, so no generator is shared
 * between threads.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
    @Override // unnamed.RandomSource
    public final int nextInt2(int i, int i2) {
        // i is inclusive and i2 exclusive; i must be less than i2.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override // unnamed.RandomSource
    public final long nextLongBelow(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override // unnamed.RandomSource
    public final long nextLongUpTo(long j) {
        // j is excluded, as in nextLongBelow, and both methods need j greater than 0.
        return ThreadLocalRandom.current().nextLong(0L, j);
    }
}
