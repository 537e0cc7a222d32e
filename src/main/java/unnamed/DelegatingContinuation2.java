/*
 * Holds the resume state of ResourceLoader.load; u stores the result, sets the sign bit of label,
 * and re-enters load with this object.
 */
package unnamed;

public final class DelegatingContinuation2 extends vh1 {
   public Object result;
   public int label;
   public final ResourceLoader owner;

   public DelegatingContinuation2(ResourceLoader owner, vh1 completion) {
       super(completion);
       this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
