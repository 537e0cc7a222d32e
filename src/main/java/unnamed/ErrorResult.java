package unnamed;

/** Why an operation failed (NoSuchAccount, and the network and API error results). */
public interface ErrorResult {
}
