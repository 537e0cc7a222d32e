package unnamed;

/**
 * Two-argument callable: a value plus the continuation passed with it.
 */
public interface SuspendFunction2 {
   Object invoke(Object value, ResultSource continuation);
}
