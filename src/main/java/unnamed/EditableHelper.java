package unnamed;

import android.text.Editable;

/** Colours the mentions, hashtags and links of a compose field's text again after each change. */
public final class EditableHelper {
    private EditableHelper() {
    }

    public static void update(Editable editable, int linkColor) {
        LinkHighlighter.highlight(editable, linkColor);
    }
}
