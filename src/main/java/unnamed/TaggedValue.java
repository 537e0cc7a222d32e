/*
 * An ApiErrorBase built from a name and type that also carries a label.
 */
package unnamed;

public final class TaggedValue extends ApiErrorBase {
   public final String label;

   public TaggedValue(String name, int type, String label) {
      super(name, type);
      this.label = label;
   }
}
