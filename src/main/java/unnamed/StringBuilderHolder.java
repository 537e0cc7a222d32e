package unnamed;

import java.util.ArrayList;

/** A header list being built: names and values alternate in items. */
public final class StringBuilderHolder {
    public final byte kind;
    public final ArrayList items = new ArrayList(20);

    public StringBuilderHolder(byte kind) {
        this.kind = kind;
    }
}
