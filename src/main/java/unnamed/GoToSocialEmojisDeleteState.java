/*
 * Holds the state of a suspended EmojiAdminRepository.deleteEmoji call, with label as the step
 * marker and result as the value delivered back.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = {229}, m = "delete", v = 2)
final class GoToSocialEmojisDeleteState extends vh1 {
    Object L$0;
    int label;
    Object result;
    final EmojiAdminRepository this$0;

    public GoToSocialEmojisDeleteState(EmojiAdminRepository goToSocialEmojis, vh1 continuation) {
        super(continuation);
        this.this$0 = goToSocialEmojis;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Re-enters deleteEmoji with a null first argument and this object as the continuation,
        // after setting the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteEmoji(null, this);
    }
}
