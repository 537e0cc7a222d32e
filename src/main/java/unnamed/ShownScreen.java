package unnamed;

/** The list has rows. */
public final class ShownScreen implements NotificationsScreen {
    public static final ShownScreen INSTANCE = new ShownScreen();

    private ShownScreen() {
    }
}
