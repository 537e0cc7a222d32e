package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The app-wide state FirstDrawTask marks: ready once a view of the app was first drawn. */
public final class GlobalState {
    private static final GlobalState INSTANCE = new GlobalState();

    public final AtomicBoolean ready = new AtomicBoolean(false);

    public static GlobalState getInstance() {
        return INSTANCE;
    }
}
