package unnamed;

/** What an ErrorDetail's error came from. */
public interface ErrorSource {
}
