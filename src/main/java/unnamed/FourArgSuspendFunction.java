package unnamed;

public interface FourArgSuspendFunction extends FunctionBase2 {
   /**
    * The four plain arguments come first and the continuation comes last.
    */
   Object invokeWithArgs(Object first, Object second, Object third, Object fourth, InvokeWithArgsContinuation continuation);
}
