/*
 * Values pass straight to the wrapped n; a() runs the action o on a wrapper built from n and the
 * current context, then recurses through nested wrappers.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public class CompletionActionCollector<T>(
    public val n: EmitCollector<T>,
    public val o: o9,
  ) : EmitCollector<T> {
  public suspend fun a() {
      val collector = wv6(n, coroutineContext)
          try {
              o(collector)
          } finally {
              // Sits in finally so it is reached even when o throws.
              collector.v()
          }
      // Nested wrappers run their own action after this one.
      if (n is CompletionActionCollector<*>) {
          n.a()
      }
  }

  public override suspend fun i(value: T) {
      n.i(value)
  }
}
