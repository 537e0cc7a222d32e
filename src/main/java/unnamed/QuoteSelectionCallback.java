/*
 * Adds a quote item to a text selection's action mode. When the item is tapped, the selected text
 * of a TextView is copied into the ComposeTextHelper compose field at its cursor. The quote is
 * formatted for the post format held in the view model and padded with up to two newlines on each
 * side. The cursor ends up after the inserted block.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.util.PostFormat;

import social.ree.chudsky.R;

public final class QuoteSelectionCallback implements ActionMode.Callback {
    public final TextView textView;
    public final ComposeTextHelper owner;

    public QuoteSelectionCallback(TextView textView, ComposeTextHelper composeTextHelper) {
        this.textView = textView;
        this.owner = composeTextHelper;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        mode.getClass();
        item.getClass();
        if (item.getItemId() != R.id.compose_quote_selection) {
            return false;
        }

        // Selection ends may come in either order, so they are sorted. A missing or empty
        // selection returns true without finishing the mode.
        int start = Math.min(this.textView.getSelectionStart(), this.textView.getSelectionEnd());
        int end = Math.max(this.textView.getSelectionStart(), this.textView.getSelectionEnd());
        if (start < 0 || end <= start) {
            return true;
        }

        String selection = this.textView.getText().subSequence(start, end).toString();
        mode.finish();

        EditTextTyped editText = this.owner.binding.composeEditField;
        // Clamped into 0..length so both subSequence calls stay in range when the field reports no
        // selection end.
        int cursor = AvatarLoader.clamp(editText.getSelectionEnd(), 0, editText.length());
        if (cursor < 0) {
            Preconditions.fail(StringUtils.concatInt("Requested character count ", cursor, " is less than zero."));
            return false;
        }
        CharSequence textBefore = editText.getText().subSequence(0, cursor);
        if (cursor < 0) {
            Preconditions.fail(StringUtils.concatInt("Requested character count ", cursor, " is less than zero."));
            return false;
        }
        CharSequence textAfter = editText.getText().subSequence(cursor, editText.getText().length());
        PostFormat postFormat = PostFormat.Companion.fromValue((String) this.owner.viewModel.contentType.getValue());
        // CRLF and lone CR become LF before trimming, so the line-based formats below see one
        // break per line.
        String quote = StringUtils2.trim(StringExtensions.replace(selection, "\r\n", "\n").replace('\r', '\n')).toString();

        String quotedText = "";
        // A selection that trims to nothing leaves quotedText empty, so nothing is inserted even
        // though the mode is already finished.
        if (quote.length() != 0) {
            String quoteText;
            switch (postFormat) {
                case BBCODE:
                    quoteText = StringUtils.wrap("[quote]", quote, "[/quote]");
                    break;
                case HTML:
                    String encoded = TextUtils.htmlEncode(quote);
                    encoded.getClass();
                    // HTML-encoding comes before the newline-to-br swap, so the inserted tags are
                    // not escaped.
                    quoteText = StringUtils.wrap("<blockquote>", StringExtensions.replace(encoded, "\n", "<br>"), "</blockquote>");
                    break;
                default:
                    // Other formats transform each line with DispatchFunction and rejoin the lines
                    // with newlines.
                    quoteText = CollectionUtils.joinToString(StringUtils2.lines(quote), "\n", null, null, new DispatchFunction((byte) 8), 30);
                    break;
            }

            // Pad with newlines so the quote is set off from the surrounding text by a blank line
            if (textBefore.length() != 0) {
                // Counts the newlines just before the cursor. For example, text ending in "Hi"
                // plus one newline gets one more prepended, while text ending in two or more gets
                // none.
                int index = textBefore.length() - 1;
                CharSequence trailingNewlines;
                while (true) {
                    if (index < 0) {
                        trailingNewlines = textBefore.subSequence(0, textBefore.length());
                        break;
                    }
                    if (textBefore.charAt(index) != '\n') {
                        trailingNewlines = textBefore.subSequence(index + 1, textBefore.length());
                        break;
                    }
                    index--;
                }
                int missing = 2 - trailingNewlines.length();
                quotedText = StringExtensions.repeat(missing < 0 ? 0 : missing, "\n");
            }

            int index = 0;
            CharSequence leadingNewlines;
            while (true) {
                if (index >= textAfter.length()) {
                    leadingNewlines = textAfter.subSequence(0, textAfter.length());
                    break;
                }
                char ch = textAfter.charAt(index);
                if (ch != '\n') {
                    leadingNewlines = textAfter.subSequence(0, index);
                    break;
                }
                index++;
            }
            // Leading newlines after the cursor are counted the same way. At the end of the field
            // textAfter is empty, so two newlines are appended.
            int missing = 2 - leadingNewlines.length();
            quotedText = StringUtils.concat(quotedText, quoteText, StringExtensions.repeat(missing < 0 ? 0 : missing, "\n"));
        }
        if (quotedText.length() == 0) {
            return true;
        }

        // Computed from the cursor before insertion, so the caret lands just past the trailing
        // padding.
        int quoteIndex = cursor + quotedText.length();
        editText.getText().insert(cursor, quotedText);
        editText.requestFocus();
        editText.setSelection(quoteIndex);
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getClass();
        menu.getClass();
        menu.add(0, R.id.compose_quote_selection, 0, R.string.compose_quote_selection)
                .setShowAsAction(1);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mode.getClass();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mode.getClass();
        menu.getClass();
        // Returning false reports that the menu needed no update.
        return false;
    }
}
