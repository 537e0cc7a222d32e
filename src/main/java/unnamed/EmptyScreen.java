package unnamed;

/** The load ended with nothing to list. */
public final class EmptyScreen implements NotificationsScreen {
    public static final EmptyScreen INSTANCE = new EmptyScreen();

    private EmptyScreen() {
    }
}
