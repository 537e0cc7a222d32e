/*
 * Walks a HostPolicyMap's slots using the cursor state held by MapIterator2, and kind chooses what
 * each step yields: a HashMapView for the slot, or the slot's entry in keysArray. Each call to
 * next checks for concurrent modification, records the slot it returns and steps past it, then
 * calls advanceToValid before returning.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class ElementIterator extends MapIterator2 implements Iterator<Object>, KMappedMarker {
    // 0 yields entry views, anything else yields the stored elements
    public final byte kind;

    public ElementIterator(HostPolicyMap map, byte kind) {
        super(map);
        this.kind = kind;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int index = this.index;
                HostPolicyMap owner = (HostPolicyMap) this.map;
                if (index < owner.length) {
                    // index moves past the returned slot before advanceToValid runs, while
                    // currentIndex keeps the slot just handed out.
                    this.index = index + 1;
                    this.currentIndex = index;
                    HashMapView entry = new HashMapView(owner, index);
                    advanceToValid();
                    return entry;
                }
                // Reached once index is at or past owner.length, so no slot remains.
                ErrorReporter.throwNoSuchElement();
                return null;
            }
            default: {
                checkForComodification();
                int index = this.index;
                HostPolicyMap owner = (HostPolicyMap) this.map;
                if (index < owner.length) {
                    this.index = index + 1;
                    this.currentIndex = index;
                    Object element = owner.keysArray[index];
                    advanceToValid();
                    return element;
                }
                ErrorReporter.throwNoSuchElement();
                return null;
            }
        }
    }
}
