/*
 * Random source that draws from getRandom, by default the calling thread's ThreadLocalRandom,
 * fetched again on each call so every call uses the current thread's generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomSource extends RandomBase {

    public Random getRandom() {
        return ThreadLocalRandom.current();
    }

    @Override
    public final int nextIntBounded(int bound) {
        return ImageViewModel.upperBits(getRandom().nextInt(), bound);
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public RandomSource() {
        super(0);
    }
}
