/*
 * Base handler whose handle ignores both arguments; a subclass may override it, and DEFAULT is a
 * shared DefaultNoOpHandler.
 */
package unnamed;

public abstract class NoOpHandler {
   public static final DefaultNoOpHandler DEFAULT = new DefaultNoOpHandler();

   public void handle(Copyable node, HandlerResult markup) {
      // Does nothing by default.
   }
}
