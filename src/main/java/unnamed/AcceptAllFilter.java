/*
 * A dispatcher filter that reports dispatch as needed for every context, after checking both the
 * context and the shared default for null.
 */
package unnamed;

public final class AcceptAllFilter extends AbstractDispatcher {
   public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();
   public static final BackgroundDispatcher DEFAULT = DispatcherHolder.DEFAULT;

   @Override
   public final boolean isDispatchNeeded(DispatchContext context) {
      context.getClass();
      BackgroundDispatcher dispatcher = DEFAULT;
      dispatcher.getClass();
      return !false;
   }
}
