/*
 * Lazy iterator over source.items that yields only elements whose predicate result equals
 * source.expected, so expected false returns the rejected elements. state is -1 before the next
 * match has been looked for, 1 while nextItem holds one, and 0 once the underlying iterator is
 * exhausted. hasNext and next call advance only from -1.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class FilteredIterator implements Iterator, KMappedMarker{
    public final FilterSource source;
    public final Iterator iterator;
    public int state;
    public Object nextItem = null;

    public FilteredIterator(FilterSource source) {
        this.source = source;
        this.iterator = source.items.iterator();
        this.state = -1;
    }

    public final void advance(){
        while(iterator.hasNext()){
            Object iter = iterator.next();
            // The predicate must return a Boolean, and its result is compared with expected rather
            // than used directly.
            Boolean result = (Boolean) this.source.predicate.invoke(iter);
            boolean bool = this.source.expected;
            if(result.booleanValue() == bool){
                nextItem = iter;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        if(this.state == -1){
            advance();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if(this.state == -1){
            advance();
        }
        if (state != 0) {
            Object getNextItem = this.nextItem;
            this.nextItem = null;
            // Resetting to -1 makes the next hasNext or next search again. Clearing nextItem drops
            // the iterator's reference to the returned element.
            this.state = -1;
            return getNextItem;
        }
        // Once exhausted, state stays 0 and every further next throws through throwNoSuchElement.
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
