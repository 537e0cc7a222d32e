package unnamed;

/**
 * A request for a dependency; RegistryBuilder kind 21 answers every one with NotProvidedException.
 */
public final class DependencyRequest {
}
