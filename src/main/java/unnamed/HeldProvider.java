package unnamed;

/** The provider a ProviderHolder wraps. */
public interface HeldProvider {
}
