package unnamed;

/** What an admin dashboard metric counts: things, or bytes (shown as a size). */
public enum ValueUnit {
    COUNT,
    BYTES
}
