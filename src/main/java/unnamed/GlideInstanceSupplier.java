package unnamed;

/**
 * Glide's lazily made instance holder supplier, moved out of CookieJarAdapter.
 */
public final class GlideInstanceSupplier implements ValueSupplier {
    public final Object target;

    public GlideInstanceSupplier(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        final var factory = (com.bumptech.glide.a) target;
        return new GlideInstanceHolder(factory);
    }
}
