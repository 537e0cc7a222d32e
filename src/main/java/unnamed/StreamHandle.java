package unnamed;

public interface StreamHandle {
   DashboardHolder openInput();

   DashboardHolder openOutput();

   void release();

   /**
    * Calls openOutput each time it is invoked and wraps the result through Coroutines.delayed with
    * 1.
    */
   default CoroutineInvoker wrapOutput() {
      return new CoroutineInvoker(Coroutines.delayed(this.openOutput(), 1), (byte)2);
   }
}
