package unnamed;

/**
 * A flow-like contract where every operation takes a continuation as its last argument.
 */
public interface SuspendFlow {
  Object emit(Object obj, BinaryOperation continuationImpl);

  SuspendFlow observe(ViewHelperCallback continuationImpl);

  KeyedCacheEntry subscribe(ViewHelperCallback continuationImpl);

  SuspendFlow combine(SuspendFlow normalizeFilterKey);
}
