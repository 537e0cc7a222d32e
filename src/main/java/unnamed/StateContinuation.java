/*
 * Continuation frame for PostRepository.isBackdated: it stores the resumed result and calls
 * isBackdated again with itself.
 */
package unnamed;

public final class StateContinuation extends vh1 {
   public Object result;
   public int label;
   public final PostRepository owner;

   public StateContinuation(PostRepository owner, vh1 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label tells isBackdated this is a resume.
      this.label |= Integer.MIN_VALUE;
      return this.owner.isBackdated(null, null, this);
   }
}
