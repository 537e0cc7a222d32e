package unnamed;

/** What a ProviderHolder is passed as: a holder of one provider. */
public interface ProviderContainer {
}
