/*
 * Holds a list of Cell items and an offset that bumpOffset raises in steps of 1000. toString
 * prints each item followed by a space, then the offset in brackets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanBuffer {
    public ArrayList items = null;
    public int offset = 0;

    public final void bumpOffset() {
        this.offset += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // items starts as null and must be assigned before toString is called.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            sb.append((Cell) it.next());
            sb.append(' ');
        }
        sb.append('[');
        sb.append(this.offset);
        sb.append(']');
        return sb.toString();
    }
}
