package unnamed;

/**
 * Abstract base that adds nothing to Interceptor.
 */
public abstract class BaseAdapterItem implements Interceptor {}
