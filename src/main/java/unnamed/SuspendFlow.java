/*
 * Declares four operations: emit with a BinaryOperation, two lookups by CoroutineContext.Key, and
 * combine with another SuspendFlow.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface SuspendFlow {
  Object emit(Object obj, BinaryOperation continuationImpl);

  SuspendFlow observe(CoroutineContext.Key continuationImpl);

  CoroutineContext.Element subscribe(CoroutineContext.Key continuationImpl);

  SuspendFlow combine(SuspendFlow normalizeFilterKey);
}
