/*
 * Supplies a value by kind: kind 0 builds a FallbackBehavior and registers it with the owner's
 * base listeners before returning it, and any other kind returns a kotlin Lazy wrapping
 * HandlerPostTask.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Factory implements ValueSupplier {

  public final byte kind;

  public final Owner owner;

  public Factory(Owner owner, byte kind) {
    this.kind = kind;

    this.owner = owner;
}

@Override
  public final Object get() {

    switch(kind) {
            case 0:

              var behavior = new FallbackBehavior(0);

              owner.getComponent().getBase().listeners.register(behavior);

              return behavior;

            default:

              return LazyKt.lazy(new HandlerPostTask(owner, (byte) 16));
          }
  }
}
