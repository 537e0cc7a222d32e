package unnamed;

/**
 * Builds a ModelFetcher for the given holder.
 */
public interface ItemFactory2 {
    ModelFetcher create(MultiHolder multiHolder);
}
