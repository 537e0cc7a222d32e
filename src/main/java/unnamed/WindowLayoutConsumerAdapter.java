/*
 * Kotlin function reference of arity 1 bound to a MulticastConsumer's accept method. invoke casts
 * its argument to WindowLayoutInfo, passes it to accept and returns Unit.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WindowLayoutConsumerAdapter extends FunctionReferenceImpl implements Function1 {
  public WindowLayoutConsumerAdapter(MulticastConsumer multicastConsumer) {
    // The name and JVM signature strings identify the bound method, which FunctionReferenceImpl
    // uses for equality and string output.
    super(1, multicastConsumer, MulticastConsumer.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0);
  }

  @Override
  public final Object invoke(Object obj) {
    WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
    ((MulticastConsumer) this.receiver).accept(windowLayoutInfo);
    return UnitObject.instance;
  }
}
