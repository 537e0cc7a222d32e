package unnamed;

/**
 * A main-screen page that its tab's reselection refreshes (MainNavController.refreshPage); each
 * implementation decides what refresh reloads.
 */
public interface Refreshable {
    void refresh(TabReselection reselection);
}
