package unnamed;

/**
 * Wraps a single provider so it can be passed as a ProviderContainer.
 */
public final class ProviderHolder implements ProviderContainer {
    public final HeldProvider provider;

    public ProviderHolder(HeldProvider provider) {
        this.provider = provider;
    }

    public final HeldProvider getProvider() {
        return this.provider;
    }
}
