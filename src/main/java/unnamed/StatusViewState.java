package unnamed;

import java.util.HashMap;

/**
 * What the user toggled on each reported status's row, by status id: whether the content behind its
 * warning is shown (contentShown) and whether a long post is collapsed (contentCollapsed).
 */
public final class StatusViewState {
    public final HashMap<String, Boolean> contentShown = new HashMap<>();
    public final HashMap<String, Boolean> contentCollapsed = new HashMap<>();
}
