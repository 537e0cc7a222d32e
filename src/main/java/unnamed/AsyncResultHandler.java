package unnamed;

/**
 * matches returns a boxed Boolean, so callers must allow for null.
 */
public interface AsyncResultHandler extends BaseResultHandler {
    Object process(ReviewState acceptedSummary, BinaryOperation filterType, ArityFunctionBase completionHandler);
    Boolean matches(ResultSource value);
}
