package unnamed;

import java.util.ArrayList;

public abstract class EmptyHolder {
    /**
     * Shared LogSink. The list built in the static block is discarded.
     */
    public static final LogSink defaultHandler = new LogSink();

    static {
        new ArrayList<>();
    }
}
