package unnamed;

/**
 * Adds nothing to its superclass; the definition is passed straight up.
 */
public final class ContextWrapperElement extends ti3 {
   public ContextWrapperElement(zo0 definition) {
      super(definition);
   }
}
