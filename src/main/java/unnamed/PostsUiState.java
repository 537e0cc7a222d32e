package unnamed;

/**
 * What an admin post list may offer: whether a post's profile, tags and thread open in the app
 * (canNavigate), and the moderation menu's options.
 */
public final class PostsUiState {
    public final boolean canNavigate;
    public final PostModerationOptions menuOptions;

    public PostsUiState(boolean canNavigate, PostModerationOptions menuOptions) {
        this.canNavigate = canNavigate;
        this.menuOptions = menuOptions;
    }
}
