package unnamed;

/** The first load is running. */
public final class LoadingScreen implements NotificationsScreen {
    public static final LoadingScreen INSTANCE = new LoadingScreen();

    private LoadingScreen() {
    }
}
