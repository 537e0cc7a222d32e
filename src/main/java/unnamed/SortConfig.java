/*
 * Plain holder for keys, values, children, a flag set, a mode byte and parser options, all set
 * once in the constructor.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class SortConfig {
    public final List children;
    public final Set flags;
    public final List keys;
    public final byte mode;
    public final ParserContext options;
    public final List values;

    public SortConfig(List list, List list2, List list3, Set set, int i, ParserContext parserContext) {
        this.keys = list;
        this.values = list2;
        this.children = list3;
        this.flags = set;
        // The int mode is narrowed to a byte, keeping its low 8 bits, so 300 becomes 44.
        this.mode = (byte) i;
        this.options = parserContext;
    }
}
