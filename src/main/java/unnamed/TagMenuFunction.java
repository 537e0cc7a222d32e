package unnamed;

import android.view.View;

/**
 * Opens a tag's menu on the clicked view (ActionFunction2's kind 2, moved out of it): the tag's
 * action, and with flag set an extra action; the menu knows whether the tag is already in the set.
 */
public final class TagMenuFunction implements fz2 {
    public final byte kind;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;

    public TagMenuFunction(String name, EmojiMenuActions textActions, boolean flag) {
        this.kind = (byte) 2;
        this.primary = name;
        this.secondary = textActions;
        this.flag = flag;
    }

    @Override
    public final Object a(Object input) {
        String name = (String) this.primary;
        EmojiMenuActions textActions = (EmojiMenuActions) this.secondary;
        View it = (View) input;
        it.getClass();
        // The extra menu action is passed only when flag is set. The fourth argument says
        // whether the tag is already in the set.
        ActivityUtils.showEmojiMenu(it, name, new TextActionTask(textActions, name, (byte) 0), textActions.tags.contains(name), this.flag ? new TextActionTask(textActions, name, (byte) 1) : null);
        return Boolean.TRUE;
    }
}
