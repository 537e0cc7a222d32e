package unnamed;

import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * A strategy's pieces of a sequence: Guava's own split by the splitter that holds the strategy.
 */
public final class SplitIterator implements Iterator {
    public final Iterator parts;

    public SplitIterator(SplitStrategy strategy, Splitter splitter, CharSequence toSplit, byte kind) {
        this.parts = splitter.split(toSplit).iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public Object next() {
        return parts.next();
    }
}
