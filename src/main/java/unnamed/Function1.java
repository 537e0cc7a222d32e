/*
 * A one-argument function over Objects that joins FunctionBase2 with Kotlin's Function1.
 */
package unnamed;

public interface Function1 extends FunctionBase2, kotlin.jvm.functions.Function1<Object, Object> {
  Object invoke(Object value);
}
