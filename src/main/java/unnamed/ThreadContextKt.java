/*
 * Saves and restores per-thread state for the elements of a SuspendFlow context. updateThreadState
 * returns a saved value that restoreThreadContext takes back, so the two are used in pairs on the
 * same context. A count of zero gives NO_THREAD_ELEMENTS and restore then does nothing. A larger
 * count folds every element's state into a ResultBuffer. Any other value is used as a single
 * ContextElement.
 */
package unnamed;

public abstract class ThreadContextKt {
    public static final NamedSymbol NO_THREAD_ELEMENTS = new NamedSymbol("NO_THREAD_ELEMENTS", (byte) 11);
    public static final CoreDefinitionLambda countFold = new CoreDefinitionLambda((byte) 16);
    public static final CoreDefinitionLambda restoreFold = new CoreDefinitionLambda((byte) 17);
    public static final CoreDefinitionLambda updateFold = new CoreDefinitionLambda((byte) 18);

    public static final void restoreThreadContext(SuspendFlow suspendFlow, Object obj) {
        if (obj == NO_THREAD_ELEMENTS) {
            return;
        }
        if (obj instanceof ResultBuffer) {
            ResultBuffer resultBuffer = (ResultBuffer) obj;
            ContextElement[] elements = resultBuffer.nodes;
            // Restores from the last slot to the first, so the element saved last is restored
            // first.
            for (int length = elements.length - 1; -1 < length; length--) {
                elements[length].restoreState(resultBuffer.values[length]);
            }
            return;
        }
        // For a single saved value, restoreFold finds the element in the context, and restoreState
        // then receives the saved value.
        Object element = suspendFlow.fold(null, restoreFold);
        ((ContextElement) element).restoreState(obj);
    }

    public static final Object updateThreadState(SuspendFlow suspendFlow, Object obj) {
        if (obj == null) {
            obj = countThreadElements(suspendFlow);
        }
        // identity check against the cached boxed zero
        if (obj == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS;
        }
        if (obj instanceof Integer) {
            return suspendFlow.fold(new ResultBuffer(((Number) obj).intValue(), suspendFlow), updateFold);
        }
        return ((ContextElement) obj).updateState();
    }

    public static final Object countThreadElements(SuspendFlow suspendFlow) {
        Object count = suspendFlow.fold(0, countFold);
        return count;
    }
}
