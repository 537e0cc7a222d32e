package unnamed;

/**
 * The custom-emoji area of an admin backend. The clients only hold it; its members come with the
 * backends that implement it.
 */
public interface EmojisService {
}
