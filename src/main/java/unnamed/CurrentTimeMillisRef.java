/*
 * Zero-argument function reference to System.currentTimeMillis: b() returns the current time boxed
 * as a Long, and CURRENT_TIME_MILLIS is the shared instance.
 */
package unnamed;

public final class CurrentTimeMillisRef extends FunctionReferenceBase implements NoArgFunction {
   public static final CurrentTimeMillisRef CURRENT_TIME_MILLIS = new CurrentTimeMillisRef(
      0,
      System.class,
      "currentTimeMillis",
      "currentTimeMillis()J",
      0
   );

   public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object b() {
      return System.currentTimeMillis();
   }
}
