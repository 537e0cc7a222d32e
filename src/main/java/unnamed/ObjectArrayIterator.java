/*
 * Iterator over an ObjectArrayList's elements, using the index, currentIndex and modification
 * checks that MapIterator2 provides.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ObjectArrayIterator extends MapIterator2 implements Iterator, KMappedMarker {
    @Override
    public final Object next() {
        // The modification check runs first, and an index at or past size ends in
        // throwNoSuchElement.
        checkForComodification();
        int i = this.index;
        if (i >= ((ObjectArrayList) this.map).size) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        this.index = i + 1;
        // currentIndex records the slot being returned; index moves past it, and advanceToValid
        // runs only after the element is read.
        this.currentIndex = i;
        Object[] elements = ((ObjectArrayList) this.map).elements;
        elements.getClass();
        Object result = elements[this.currentIndex];
        advanceToValid();
        return result;
    }

    public ObjectArrayIterator(ObjectArrayList objectArrayList2) {
        super(objectArrayList2);
    }
}
