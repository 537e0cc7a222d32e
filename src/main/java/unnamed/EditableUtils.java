package unnamed;

import android.text.Editable;
import android.text.Selection;

/** The selection of an editable text as the formatting buttons (FormatClickListener) work on it. */
public final class EditableUtils {
    private EditableUtils() {
    }

    /** Whether some text is selected (not just a caret). */
    public static boolean hasSelection(Editable text) {
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        return start >= 0 && end >= 0 && start != end;
    }

    /** Selects the word around the caret: the run of non-blank characters it touches (none leaves the caret). */
    public static void selectCurrentWord(Editable text) {
        int caret = Math.max(0, Math.min(Selection.getSelectionEnd(text), text.length()));
        int start = caret;
        while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
            start--;
        }
        int end = caret;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        Selection.setSelection(text, start, end);
    }

    /** The selected text; empty when only a caret is set. */
    public static CharSequence selectedText(Editable text) {
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start < 0 || end < 0) {
            return "";
        }
        return text.subSequence(Math.min(start, end), Math.max(start, end));
    }

    /** Puts the replacement in place of the selection (at the caret when none), the caret after it. */
    public static void replaceSelection(Editable text, CharSequence replacement) {
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        int start = Math.max(0, Math.min(selectionStart, selectionEnd));
        int end = Math.max(0, Math.max(selectionStart, selectionEnd));
        text.replace(start, end, replacement);
        Selection.setSelection(text, start + replacement.length());
    }
}
