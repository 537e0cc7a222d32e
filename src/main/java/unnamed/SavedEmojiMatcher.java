package unnamed;

/**
 * The emoji picker page's reference to its view model's saved-emoji match (matchesSaved:
 * SearchViewModel2.isSameAccount, whether the emoji shares an address with a saved one), which its
 * grid's adapter marks favourites by. It takes a function reference's arguments (arity, receiver,
 * owner, name, signature, flags) and keeps the receiver.
 */
public final class SavedEmojiMatcher implements BinaryOperation {
    public final Object receiver;
    public final byte kind;

    public SavedEmojiMatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object combine(Object first, Object second) {
        return ((SearchViewModel2) this.receiver).isSameAccount((CustomEmoji2) first, (CustomEmoji2) second);
    }
}
