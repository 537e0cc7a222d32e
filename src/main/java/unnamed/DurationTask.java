/*
 * Task whose delay comes from a Supplier: mode 0 calls it only for its effect and reports -1,
 * while mode 1 returns its value as a long.
 */
package unnamed;

public final class DurationTask extends NamedTask {
   public final byte mode;
   public final Supplier supplier;

   public DurationTask(String name, boolean flag, Supplier supplier) {
      super(name, flag);
      this.mode = 0;
      this.supplier = supplier;
   }

   /**
    * This form always passes true as the flag.
    */
   public DurationTask(Supplier supplier, String name) {
      super(name, true);
      this.mode = 1;
      this.supplier = supplier;
   }

   @Override
   public final long getDelay() {
      byte mode = this.mode;
      Supplier supplier = this.supplier;
      switch(mode) {
         case 0:
            supplier.get();
            return -1L;
         default:
            return ((Number)supplier.get()).longValue();
      }
   }
}
