/*
 * Runs blocks for a context element registered under FilterUtils.INTERCEPTOR_KEY; by default
 * dispatch hands each block to AcceptAllFilter.DEFAULT. subscribe and observe share one matching
 * rule: a ContextKey matches when it is this element's key or its baseKey is, and its safeCast
 * then decides; any other key matches only if it is INTERCEPTOR_KEY itself. On a match subscribe
 * returns the element and observe returns EmptyContext.INSTANCE; otherwise subscribe returns null
 * and observe returns this. limitedParallelism wraps this dispatcher in a ParallelismLimiter.
 */
package unnamed;

public abstract class AbstractDispatcher extends AbstractContextElement implements KeyedCacheEntry {
    public static final ContextKey Key = new ContextKey(FilterUtils.INTERCEPTOR_KEY, new RegistryBuilder((byte) 9));

    public AbstractDispatcher() {
        super(FilterUtils.INTERCEPTOR_KEY);
    }

    @Override
    public final KeyedCacheEntry subscribe(ViewHelperCallback key) {
        // A null key fails here with a NullPointerException before any matching is tried.
        key.getClass();
        if (key instanceof ContextKey) {
            ContextKey current = (ContextKey) key;
            if (this.key == current || current.baseKey == this.key) {
                // safeCast can still reject this element by returning null, in which case the
                // method falls through to the null result below.
                KeyedCacheEntry element = (KeyedCacheEntry) current.safeCast.invoke(this);
                if (element != null) {
                    return element;
                }
            }
            return null;
        }
        if (FilterUtils.INTERCEPTOR_KEY == key) {
            return this;
        }
        return null;
    }

    public void dispatch(SuspendFlow context, Runnable block) {
        context.getClass();
        block.getClass();
        AcceptAllFilter.DEFAULT.dispatch(context, block);
    }

    public void dispatchYield(SuspendFlow context, Runnable block) {
        DispatchHelper.dispatchYield(this, context, block);
    }

    public boolean isDispatchNeeded(SuspendFlow context) {
        // Every dispatcher reports that a dispatch is needed except one that is also a
        // BaseConstants.
        return !(this instanceof BaseConstants);
    }

    public AbstractDispatcher limitedParallelism(int i) {
        // The count is checked before any wrapper is built; the limiter keeps this dispatcher as
        // its underlying one.
        CoreUtils.requireParallelism(i);
        return new ParallelismLimiter(this, i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('@');
        sb.append(AvatarLoader.hexAddress(this));
        return sb.toString();
    }

    // Returns the empty context when this element matches the key, otherwise itself
    @Override
    public final SuspendFlow observe(ViewHelperCallback key) {
        SuspendFlow currentKey = this;
        key.getClass();
        if (key instanceof ContextKey) {
            ContextKey current = (ContextKey) key;
            if (this.key == current || current.baseKey == this.key) {
                if ((KeyedCacheEntry) current.safeCast.invoke(this) == null) {
                    return currentKey;
                }
            } else {
                return currentKey;
            }
        } else if (FilterUtils.INTERCEPTOR_KEY != key) {
            return currentKey;
        }
        currentKey = EmptyContext.INSTANCE;
        return currentKey;
    }
}
