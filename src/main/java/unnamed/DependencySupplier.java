package unnamed;

/**
 * What hands an ApiHelper of kind 9 its dependencies, with the fragment manager results go to
 * (the constructor keeps neither).
 */
public interface DependencySupplier {
}
