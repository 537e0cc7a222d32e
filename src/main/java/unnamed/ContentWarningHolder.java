package unnamed;

/**
 * The compose screen's content-warning input (ComposeActivity.contentWarning): the binding whose
 * warning row it shows or hides, and whether the row shows.
 */
public final class ContentWarningHolder {
    public final ComposeBinding binding;
    private boolean visible;

    /** The screen (ComposeActivity), its view model (ComposeViewModel) and its text editor (ComposeTextHelper). */
    public Object activity;
    public Object host;
    public Object editor;

    public ContentWarningHolder(ComposeBinding binding) {
        this.binding = binding;
    }

    public ContentWarningHolder(ComposeBinding binding, Object activity, Object host, Object editor) {
        this.binding = binding;
        this.activity = activity;
        this.host = host;
        this.editor = editor;
    }

    /** Shows or hides the warning's field. */
    public void setContentWarningEnabled(boolean enabled) {
        setVisible(enabled);
        MiscUtils.setVisibleOrGone(binding.contentWarningField, enabled);
    }

    /**
     * The media-sensitive and content-warning buttons: each lit while its flag is on (media
     * marked sensitive, a content warning shown).
     */
    public void updateContentWarning(boolean sensitive, boolean contentWarningShown) {
        com.fenbevex.tusky.components.compose.ComposeActivity screen = (com.fenbevex.tusky.components.compose.ComposeActivity) activity;
        screen.enableButton(binding.hideMediaButton, true, sensitive);
        screen.enableButton(binding.contentWarningButton, true, contentWarningShown);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
