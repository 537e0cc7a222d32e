/*
 * Extends BaseResultHandler with a three-argument process call and a Boolean match that takes a
 * Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface AsyncResultHandler extends BaseResultHandler {
    Object process(ReviewState acceptedSummary, BinaryOperation filterType, ArityFunctionBase completionHandler);
    Boolean matches(Continuation value);
}
