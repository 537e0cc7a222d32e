package unnamed;

/**
 * Continuation for a suspend call to listRemoteEmojis. The L$ fields and label keep the caller's
 * locals and resume point across suspension.
 */
final class GoToSocialEmojisLocalContinuation extends vh1 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final EmojiAdminRepository repository;
    public GoToSocialEmojisLocalContinuation(EmojiAdminRepository repository, vh1 completion) {
        super(completion);
        this.repository = repository;
    }
    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resume, so the callee reuses this object instead of
        // wrapping it again.
        this.label |= Integer.MIN_VALUE;
        String local = EmojiAdminRepository.LOCAL;
        // The null arguments are placeholders. On resume the callee restores its state from this
        // continuation.
        return this.repository.listRemoteEmojis(null, null, this);
    }
}
