/*
 * Counts, rewrites and edits the compose text field, and repaints the remaining-character counter.
 * updateCounter subtracts getCharacterCount from maxLength. maxLength starts at 500 and is public
 * and writable, so a new limit shows on the next update. All methods read the shared binding and
 * view model.
 */
package unnamed;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import social.ree.chudsky.R;

public final class ComposeTextHelper {
    public int maxLength;
    public final ComposeBinding binding;
    public final ComposeViewModel viewModel;
    public final ComposeActivity activity;

    public ComposeTextHelper(final ComposeActivity activity, final ComposeBinding binding,
        final ComposeViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        this.maxLength = 500;
        // Both buttons get the same listener class, told apart only by the byte passed with it.
        binding.emojiButton.setOnClickListener(new ComposeSymbolClickListener(this, (byte) 0));
        binding.secondaryButton.setOnClickListener(new ComposeSymbolClickListener(this, (byte) 1));
    }

    /**
     * Example: 100 chars holding one 40-char URL count 100 - 17 = 83, while URLs of 23 chars or
     * fewer subtract nothing.
     */
    public final int getCharacterCount() {
        final var spans = this.binding.composeEditField.getUrls();
        int outerCharacterCount = this.binding.composeEditField.length();
        if (spans != null) {
            for (final var span : spans) {
                // Each URL counts as at most 23 characters
                outerCharacterCount -= Math.max(0, span.getURL().length() - 23);
            }
        }

        // The warning text is added only when it is shown and in CONTENT_WARNING mode; a null
        // showContentWarning value throws on unboxing.
        if ((Boolean) this.viewModel.showContentWarning.getValue() &&
            this.viewModel.contentWarningMode.getValue() == ContentWarningMode.CONTENT_WARNING) {
            outerCharacterCount += this.binding.contentWarningField.length();
        }
        return outerCharacterCount;
    }

    /**
     * When composingZwspChar is true, ':smile: !' has its space turned into U+200B because '!' is
     * not a letter or digit, while ':smile: hi' keeps its space, and the result is trimmed.
     * Otherwise the raw text is returned untrimmed.
     */
    public final String getProcessedText() {
        final String text = this.binding.composeEditField.getText().toString();
        if ((Boolean) this.viewModel.composingZwspChar.getValue()) {
            final Matcher matcher = Pattern.compile("(:)([a-zA-Z0-9_]*)(:( )?(\\R)?)").matcher(text);
            final StringBuilder builder = new StringBuilder(text);
            while (matcher.find()) {
                final int end = matcher.end();
                // A match at the very end has no following char to test, so it is left alone.
                // setCharAt keeps the length, so later match offsets from the original text still
                // fit the builder.
                if (end < builder.length()) {
                    final int last = end - 1;
                    final char lastChar = builder.charAt(last);
                    // Swap the space after an emoji shortcode for a zero-width space
                    if (CharClasses.isWhitespace(lastChar) && !Character.isLetterOrDigit(builder.charAt(end))
                        && lastChar != '\n') {
                        builder.setCharAt(last, '\u200b');
                    }
                }
            }
            return StringTrimming.trim(builder.toString()).toString();
        }
        return text;
    }

    /**
     * With no selection, content goes in at the caret and the caret moves past it. With a
     * selection, content is put before each word starting inside it, and the selection is widened
     * over the inserts.
     */
    public final void insertText(final String content) {
        final EditTextTyped editor = this.binding.composeEditField;
        final var min = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        final var max = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        final var text = editor.getText();
        final var selectionLength = max - min;
        if (selectionLength <= 0) {
            text.insert(min, content);
            editor.setSelection(min + content.length());
            return;
        }
        var newEnd = max;
        var lastIsWordChar = max < text.length() && !Character.isWhitespace(text.charAt(max));
        // Walking backward keeps the indices still to visit from shifting. A word start is a
        // non-whitespace char after whitespace, and min - 1 is visited so a word starting at min
        // counts. Example: 'hello world' fully selected with '#' becomes '#hello #world', selected
        // 0 to 13.
        for (var index = max - 1; index >= min - 1 && index >= 0; --index) {
            final var charAti = text.charAt(index);
            final var isCharAtiWhitespace = Character.isWhitespace(charAti);
            final var isCharAtiWordChat = !isCharAtiWhitespace;
            if (lastIsWordChar && isCharAtiWhitespace) {
                text.insert(index + 1, content);
                newEnd += content.length();
            }
            lastIsWordChar = isCharAtiWordChat;
        }

        // At index 0 no char precedes the first word, so the loop cannot see its start and it is
        // handled here.
        if (min == 0 && lastIsWordChar) {
            text.insert(0, content);
            newEnd += content.length();
        }
        editor.setSelection(min, newEnd);
    }

    public final void replaceSelection(final String content) {
        final EditTextTyped editor = this.binding.composeEditField;
        final var min = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        final var max = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());

        // A space is prefixed after a non-whitespace char, so 'hi' plus ':x:' gives 'hi :x:'.
        final var contentToInsert = min > 0 && !CharClasses.isWhitespace(editor.getText().charAt(min - 1)) ? " " + content : content;
        editor.getText().replace(min, max, contentToInsert);
        editor.setSelection(min + contentToInsert.length());
    }

    /**
     * Unlike getCharacterCount, this ignores the warning mode.
     */
    public final String getContentWarningText() {
        if ((Boolean) this.viewModel.showContentWarning.getValue()) {
            return this.binding.contentWarningField.getText().toString();
        }
        return "";
    }

    public final void updateCounter() {
        final var remainingCharacterCount = this.maxLength - this.getCharacterCount();
        this.binding.characterCount.setText(String.format(Locale.getDefault(), "%d",
            remainingCharacterCount));
        final int textColor;
        // With maxLength 500 and a count of 520 the counter reads -20 in red; zero or more uses
        // the theme's tertiary text color.
        if (remainingCharacterCount < 0) {
            textColor = this.activity.getColor(R.color.tusky_red);
        } else {
            textColor = ChannelFlows.resolveThemeColor(this.activity, android.R.attr.textColorTertiary);
        }
        this.binding.characterCount.setTextColor(textColor);
    }
}
