package unnamed;

/** The network side a LocalRepository is given (RepositoryProvider's other kind). */
public interface NetworkClient {
}
