package unnamed;

import java.util.function.Supplier;

/** The system clock (System.currentTimeMillis, read anew at each call), as a post store's retry handlers read it. */
public final class DefaultProvider implements Provider2<Long>, Supplier<Long> {
    public static final DefaultProvider DEFAULT = new DefaultProvider();

    private DefaultProvider() {
    }

    @Override
    public Long invoke() {
        return System.currentTimeMillis();
    }

    @Override
    public Long get() {
        return invoke();
    }
}
