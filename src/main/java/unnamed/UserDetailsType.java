package unnamed;

/**
 * Subclassing keeps the UserDetails type argument visible at runtime for deserialization.
 */
public final class UserDetailsType extends TypeToken<UserDetails> {
}
