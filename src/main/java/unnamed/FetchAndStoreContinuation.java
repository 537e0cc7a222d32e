package unnamed;

/**
 * State kept across suspension points of the owner's fetchAndStore.
 */
public final class FetchAndStoreContinuation extends Continuation2 {
   public final EmojiRepository owner;
   public int state;
   public Object result;

   public FetchAndStoreContinuation(EmojiRepository owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so the callee continues instead of starting over.
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchAndStore(null, null, this);
   }
}
