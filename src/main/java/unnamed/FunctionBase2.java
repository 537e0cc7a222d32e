package unnamed;

import kotlin.Function;

/** Kotlin's Function, the type of every function value, under the name its callers use. */
public interface FunctionBase2 extends Function<Object> {
}
