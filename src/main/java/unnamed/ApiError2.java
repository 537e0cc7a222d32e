package unnamed;

/**
 * Why an admin request failed (for example Refused, with the server's code and reason).
 */
public interface ApiError2 {
}
