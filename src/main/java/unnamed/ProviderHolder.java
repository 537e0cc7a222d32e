package unnamed;

/**
 * Wraps a single provider so it can be passed as a ProviderContainer.
 */
public final class ProviderHolder implements ProviderContainer {
    public final yr5 provider;

    public ProviderHolder(yr5 provider) {
        this.provider = provider;
    }

    public final yr5 getProvider() {
        return this.provider;
    }
}
