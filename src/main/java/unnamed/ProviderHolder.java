package unnamed;

/**
 * Wraps a single provider so it can be passed as a bs5.
 */
public final class ProviderHolder implements bs5 {
    public final yr5 provider;

    public ProviderHolder(yr5 provider) {
        this.provider = provider;
    }

    public final yr5 getProvider() {
        return this.provider;
    }
}
