package unnamed;

/** The provider a ProviderHolder wraps. */
public interface yr5 {
}
