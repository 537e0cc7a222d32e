/*
 * Node2 whose accept calls the binder's visit overload for this type.
 */
package unnamed;

public final class VisitorNode extends Node2 {

  @Override
public final void accept(ViewListBinder binder) {

        binder.visit(this);
      }
}
