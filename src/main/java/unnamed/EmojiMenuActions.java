package unnamed;

import androidx.core.util.Consumer;

/**
 * What an emoji's long-press menu hands the emoji to (TextActionTask type 0 and the others): the
 * favourite toggle first, then the skin-tone choice.
 */
public final class EmojiMenuActions {
    public final Consumer<String> primaryAction;
    public final Consumer<String> secondaryAction;

    public EmojiMenuActions(Consumer<String> primaryAction, Consumer<String> secondaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
