package unnamed;

/** A test the emoji picker leaves out the emojis it matches by. */
public interface AccountPredicate {
    boolean matches(CustomEmoji2 emoji);
}
