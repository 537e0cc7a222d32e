package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
    /**
     * EMPTY uses Object for every type slot and holds a single spec with an empty list.
     */
    public static final ConverterEntry EMPTY = new ConverterEntry(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new ConverterSpec(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.EMPTY_LIST,
                            new Authenticator((byte) 22),
                            null
                    )
            ),
            null
    );
    /**
     * The registry's converters start empty, and the cache reference starts out null.
     */
    public final ArrayMapBase converters = new ArrayMapBase(0);
    public final AtomicReference cache = new AtomicReference<>();
}
