package unnamed;

import androidx.core.util.Consumer;

import java.util.Set;

/**
 * What an emoji's long-press menu hands the emoji to (TextActionTask type 0 and the others): the
 * favourite toggle first, then the skin-tone choice; tags are the emoji already favourites (the
 * menu's remove or add item, TagMenuFunction).
 */
public final class EmojiMenuActions {
    public final Consumer<String> primaryAction;
    public final Consumer<String> secondaryAction;
    public final Set<String> tags;

    public EmojiMenuActions(Consumer<String> primaryAction, Consumer<String> secondaryAction, Set<String> tags) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tags = tags;
    }
}
