/*
 * Resume state for EntryHandler.process, keeping a ReviewState and a LockHandle across suspension.
 * u stores the result, sets the sign bit of label, and calls process again with this object.
 */
package unnamed;

public final class SuspendEntryContinuation extends vh1 {
   public ReviewState state;
   public LockHandle handle;
   public Object result;
   public int label;
   public final EntryHandler owner;

   public SuspendEntryContinuation(EntryHandler owner, vh1 completion) {
       super(completion);
       this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
