/*
 * Resume state for RelationshipsBinder.bind, with a BookmarkRepository slot kept across
 * suspension. u stores the result, sets the sign bit of label, and calls bind again with this
 * object.
 */
package unnamed;

public final class SuspendCallContinuation2 extends vh1 {
   public BookmarkRepository state;
   public Object result;
   public int label;
   public final RelationshipsBinder owner;

   public SuspendCallContinuation2(RelationshipsBinder owner, vh1 completion) {
       super(completion);
       this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.bind(null, this);
   }
}
