/*
 * Continuation frame for a suspending repository call: u stores the resumed result, sets the sign
 * bit of label to mark a resumption, and re-enters EmojiAdminRepository.getEmojiUrl with this same
 * frame.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = 114, m = "maxImageSize", v = 2)
final class MaxImageSizeContinuation3 extends vh1 {
    int label;
    Object result;
    final EmojiAdminRepository repository;

    public MaxImageSizeContinuation3(EmojiAdminRepository repository, vh1 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.repository.getEmojiUrl(this);
    }
}
