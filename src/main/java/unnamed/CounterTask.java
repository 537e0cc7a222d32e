/*
 * Runnable that calls the owner's notifyDone with the payload once pending reaches zero; mode 0
 * only checks the count, and any other mode decrements it first.
 */
package unnamed;

public final class CounterTask implements Runnable {

   public final byte mode;
   public final TrackOutputs owner;
   /**
    * Passed unchanged to notifyDone.
    */
   public final Object payload;

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         if (this.owner.pending == 0) {
            this.owner.notifyDone(this.payload);
         }

         return;
      default:
         TrackOutputs owner = this.owner;
         if (--owner.pending == 0) {
            owner.notifyDone(this.payload);
         }

         return;
      }
   }

   public CounterTask(TrackOutputs owner, Object payload, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.payload = payload;
   }
}
