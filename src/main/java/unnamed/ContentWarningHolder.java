package unnamed;

/**
 * The compose screen's content-warning input (ComposeActivity.contentWarning): the binding whose
 * warning row it shows or hides, and whether the row shows.
 */
public final class ContentWarningHolder {
    public final ComposeBinding binding;
    private boolean visible;

    public ContentWarningHolder(ComposeBinding binding) {
        this.binding = binding;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
