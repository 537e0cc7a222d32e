package unnamed;

/**
 * The domain-subscriptions area of an admin backend (the domain permission lists a server subscribes
 * to). The clients only hold it; its members come with the backends that implement it.
 */
public interface DataRepository {
}
