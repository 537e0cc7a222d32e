package unnamed;

/**
 * What an admin list shows: still loading (ViewStateIdle), loaded (a ContentState such as
 * Loaded), or failed (ErrorState).
 */
public interface ViewState {
}
