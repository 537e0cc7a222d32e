/*
 * Handles clicks for several formatting buttons in one class, with the type byte picking the
 * action. Type 0 sets or chooses the post's content type, 1 inserts code, 2 a link, 3
 * strikethrough, 4 italic, and any other value bold. Every editing branch reads the current
 * content type from the view model's contentType state flow. It then writes HTML, BBCode or
 * Markdown markup into the compose editor's text, and any other content type leaves the text
 * unchanged. The binding object supplies the host view model, the list of allowed formats, this
 * button's format value and the compose view binding.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.View;

import com.fenbevex.tusky.util.PostFormat;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FormatClickListener implements View.OnClickListener {
    /**
     * Read only by onClick's switch. Any value other than 0 to 4, negative ones included, takes
     * the bold branch.
     */
    public final byte type;
    public final FormattingBar binding;

    public FormatClickListener(FormattingBar entrySerializer, byte b) {
        this.type = b;
        this.binding = entrySerializer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ComposeViewModel composeHost = (ComposeViewModel) this.binding.host;
                MutableStateFlow state = composeHost.contentType;
                List list = this.binding.formats;
                // When the formats list is non-empty and lacks PLAIN, the chooser opens and
                // contentType is left untouched.
                if (!list.isEmpty() && !list.contains(PostFormat.PLAIN)) {
                    this.binding.showFormatChooser();
                    return;
                }
                // Otherwise the button toggles. If contentType already equals this button's format
                // value, it is cleared to an empty string; if not, it is set to that value.
                if (DrawerUtils.equalsNullSafe(state.getValue(), (String) this.binding.formatValue)) {
                    state.setValue("");
                    return;
                } else {
                    state.setValue((String) this.binding.formatValue);
                    return;
                }
            case 1:
                ComposeBinding composeBinding = (ComposeBinding) this.binding.composeBinding;
                String str = (String) ((ComposeViewModel) this.binding.host).contentType.getValue();
                // The hash picks a candidate content type and the equals check confirms it. A
                // different string that shares the hash fails equals and returns without editing.
                switch (str.hashCode()) {
                    case -1082243251:
                        if (str.equals("text/html")) {
                            Editable text = composeBinding.editText.getText();
                            FutureResults.wrapSelection(text, "<code>", "</code>");
                            return;
                        }
                        return;
                    case -842368689:
                        if (str.equals("text/bbcode")) {
                            Editable text2 = composeBinding.editText.getText();
                            FutureResults.wrapSelection(text2, "[code]", "[/code]");
                            return;
                        }
                        return;
                    case -533161071:
                        if (str.equals("text/markdown")) {
                            Editable text3 = composeBinding.editText.getText();
                            // With no selection, the word at the cursor is selected first so the
                            // markup wraps it. Each link branch below does the same.
                            if (!EditableUtils.hasSelection(text3)) {
                                EditableUtils.selectCurrentWord(text3);
                            }
                            CharSequence selected = EditableUtils.selectedText(text3);
                            int max = Math.max(0, Selection.getSelectionStart(text3));
                            // A newline anywhere in the selection switches from inline backticks
                            // to a fenced block.
                            boolean multiline = StringUtils2.contains(selected.toString(), "\n", false);
                            StringBuilder sb = new StringBuilder();
                            if (!multiline) {
                                sb.append("`");
                                String obj = selected.toString();
                                int length = obj.length() - 1;
                                int i = 0;
                                boolean z = false;
                                // trim leading and trailing control characters and spaces
                                while (i <= length) {
                                    // The loop first moves i forward past leading characters at or
                                    // below a space. Once a non-blank start is found, it moves
                                    // length back past trailing ones. For "  ab " it ends with i=2
                                    // and length=3, keeping "ab". An all-blank selection such as "
                                    // " ends with i=3 past length=2, giving an empty result.
                                    char charAt2 = obj.charAt(!z ? i : length);
                                    boolean z2 = charAt2 <= ' ';
                                    if (!z) {
                                        if (!z2) {
                                            z = true;
                                        } else {
                                            i++;
                                        }
                                    } else if (!z2) {
                                        break;
                                    } else {
                                        length--;
                                    }
                                }
                                // Only the trimmed text goes between the backticks. Because the
                                // whole selection is replaced, blanks at its edges are dropped
                                // from the text.
                                sb.append(obj.subSequence(i, length + 1).toString());
                                sb.append("`");
                            } else {
                                // Pads the fence so a blank line separates it from earlier text.
                                // Two newlines are added if the character before the selection is
                                // not one; one is added if a single newline precedes it. For
                                // example, in "ab\ncd" with the selection starting at 3, charAt(2)
                                // is a newline and charAt(1) is 'b', so one newline is added. At
                                // position 0 nothing is added. sb is still empty here, so
                                // inserting at 0 simply starts it.
                                if (max > 0 && text3.charAt(max - 1) != '\n') {
                                    sb.insert(0, "\n\n");
                                } else if (max > 1 && text3.charAt(max - 2) != '\n') {
                                    sb.insert(0, "\n");
                                }
                                sb.append("```\n");
                                sb.append(selected);
                                sb.append("\n```");
                                // The same padding is applied after the closing fence. Nothing is
                                // added at the end of the text, and two newlines are added when
                                // the next character is not a newline. One is added when a newline
                                // follows but the character after it is not one.
                                int max2 = Math.max(0, Selection.getSelectionEnd(text3));
                                if (max2 <= text3.length() - 1) {
                                    if (text3.charAt(max2) != '\n') {
                                        sb.append("\n\n");
                                    } else if (max2 < text3.length() - 1 && text3.charAt(max2 + 1) != '\n') {
                                        sb.append("\n");
                                    }
                                }
                            }
                            EditableUtils.replaceSelection(text3, sb);
                            if (multiline) {
                                int max3 = Math.max(0, Selection.getSelectionEnd(text3));
                                if (max3 > text3.length()) {
                                    return;
                                }
                                // After a block, the cursor steps back over the newlines that end
                                // the text before it. It then lands one past the closing fence, on
                                // the following line. The guard above leaves the selection
                                // unchanged when its end lies beyond the text.
                                while (max3 > 0 && text3.charAt(max3 - 1) == '\n') {
                                    max3--;
                                }
                                Selection.setSelection(text3, max3 < text3.length() ? max3 + 1 : max3);
                                return;
                            }
                            // For inline code the selection collapses to its end. When nothing was
                            // selected it moves back one, so inserting "``" at 5 with the end at 7
                            // puts the cursor at 6, between the backticks.
                            Selection.setSelection(text3, Math.max(0, Selection.getSelectionEnd(text3)) - (selected.length() != 0 ? 0 : 1));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 2:
                ComposeBinding composeBinding2 = (ComposeBinding) this.binding.composeBinding;
                String str2 = (String) ((ComposeViewModel) this.binding.host).contentType.getValue();
                switch (str2.hashCode()) {
                    case -1082243251:
                        if (str2.equals("text/html")) {
                            Editable text4 = composeBinding2.editText.getText();
                            if (!EditableUtils.hasSelection(text4)) {
                                EditableUtils.selectCurrentWord(text4);
                            }
                            String obj2 = EditableUtils.selectedText(text4).toString();
                            int length2 = obj2.length() - 1;
                            int i2 = 0;
                            boolean z3 = false;
                            while (i2 <= length2) {
                                char charAt3 = obj2.charAt(!z3 ? i2 : length2);
                                boolean z4 = charAt3 <= ' ';
                                if (!z3) {
                                    if (!z4) {
                                        z3 = true;
                                    } else {
                                        i2++;
                                    }
                                } else if (!z4) {
                                    break;
                                } else {
                                    length2--;
                                }
                            }
                            // The trimmed word becomes the link text. max4 is read before the
                            // replacement, so the offsets below count from where the markup
                            // starts.
                            String obj3 = obj2.subSequence(i2, length2 + 1).toString();
                            int max4 = Math.max(0, Selection.getSelectionStart(text4));
                            EditableUtils.replaceSelection(text4, "<a href=\"url\">" + obj3 + "</a>");
                            // The opening tag <a href="url"> is 14 characters long. With empty
                            // text the cursor goes at start+14, between the tags. Otherwise
                            // start+9 to start+12 selects the word url inside the quotes, ready to
                            // be typed over.
                            if (obj3.length() == 0) {
                                Selection.setSelection(text4, max4 + 14);
                                return;
                            } else {
                                Selection.setSelection(text4, max4 + 9, max4 + 12);
                                return;
                            }
                        }
                        return;
                    case -842368689:
                        if (str2.equals("text/bbcode")) {
                            Editable text5 = composeBinding2.editText.getText();
                            if (!EditableUtils.hasSelection(text5)) {
                                EditableUtils.selectCurrentWord(text5);
                            }
                            String obj4 = EditableUtils.selectedText(text5).toString();
                            int length3 = obj4.length() - 1;
                            int i3 = 0;
                            boolean z5 = false;
                            while (i3 <= length3) {
                                char charAt4 = obj4.charAt(!z5 ? i3 : length3);
                                boolean z6 = charAt4 <= ' ';
                                if (!z5) {
                                    if (!z6) {
                                        z5 = true;
                                    } else {
                                        i3++;
                                    }
                                } else if (!z6) {
                                    break;
                                } else {
                                    length3--;
                                }
                            }
                            String obj5 = obj4.subSequence(i3, length3 + 1).toString();
                            int max5 = Math.max(0, Selection.getSelectionStart(text5));
                            EditableUtils.replaceSelection(text5, "[url=url]" + obj5 + "[/url]");
                            // "[url=url]" is 9 characters long, so empty text puts the cursor at
                            // start+9, between the tags. Otherwise start+5 to start+8 selects the
                            // url value after the equals sign.
                            if (obj5.length() == 0) {
                                Selection.setSelection(text5, max5 + 9);
                                return;
                            } else {
                                Selection.setSelection(text5, max5 + 5, max5 + 8);
                                return;
                            }
                        }
                        return;
                    case -533161071:
                        if (str2.equals("text/markdown")) {
                            Editable text6 = composeBinding2.editText.getText();
                            if (!EditableUtils.hasSelection(text6)) {
                                EditableUtils.selectCurrentWord(text6);
                            }
                            String obj6 = EditableUtils.selectedText(text6).toString();
                            int length4 = obj6.length() - 1;
                            int i4 = 0;
                            boolean z7 = false;
                            while (i4 <= length4) {
                                char charAt5 = obj6.charAt(!z7 ? i4 : length4);
                                boolean z8 = charAt5 <= ' ';
                                if (!z7) {
                                    if (!z8) {
                                        z7 = true;
                                    } else {
                                        i4++;
                                    }
                                } else if (!z8) {
                                    break;
                                } else {
                                    length4--;
                                }
                            }
                            String obj7 = obj6.subSequence(i4, length4 + 1).toString();
                            int max6 = Math.max(0, Selection.getSelectionStart(text6));
                            String link = "[" + obj7 + "](url)";
                            EditableUtils.replaceSelection(text6, link);
                            // With empty text the cursor lands inside the brackets at start+1. For
                            // the text "ab" the link "[ab](url)" has length 9, so start+5 to
                            // start+8 covers the placeholder.
                            if (obj7.length() == 0) {
                                Selection.setSelection(text6, max6 + 1);
                                return;
                            } else {
                                // select the "url" placeholder
                                Selection.setSelection(text6, (max6 + link.length()) - 4, (max6 + link.length()) - 1);
                                return;
                            }
                        }
                        return;
                    default:
                        return;
                }
            case 3:
                ComposeBinding composeBinding3 = (ComposeBinding) this.binding.composeBinding;
                String str3 = (String) ((ComposeViewModel) this.binding.host).contentType.getValue();
                // HTML and BBCode pass an opening and a closing tag to wrapSelection, while
                // Markdown passes a single marker string.
                switch (str3.hashCode()) {
                    case -1082243251:
                        if (str3.equals("text/html")) {
                            Editable text7 = composeBinding3.editText.getText();
                            FutureResults.wrapSelection(text7, "<del>", "</del>");
                            return;
                        }
                        return;
                    case -842368689:
                        if (str3.equals("text/bbcode")) {
                            Editable text8 = composeBinding3.editText.getText();
                            FutureResults.wrapSelection(text8, "[s]", "[/s]");
                            return;
                        }
                        return;
                    case -533161071:
                        if (str3.equals("text/markdown")) {
                            Editable text9 = composeBinding3.editText.getText();
                            TuskyHelpers.wrapSelectionWithText(text9, "~~");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case 4:
                ComposeBinding composeBinding4 = (ComposeBinding) this.binding.composeBinding;
                String str4 = (String) ((ComposeViewModel) this.binding.host).contentType.getValue();
                // Italic follows the strikethrough pattern, using <i>, [i] and _.
                switch (str4.hashCode()) {
                    case -1082243251:
                        if (str4.equals("text/html")) {
                            Editable text10 = composeBinding4.editText.getText();
                            FutureResults.wrapSelection(text10, "<i>", "</i>");
                            return;
                        }
                        return;
                    case -842368689:
                        if (str4.equals("text/bbcode")) {
                            Editable text11 = composeBinding4.editText.getText();
                            FutureResults.wrapSelection(text11, "[i]", "[/i]");
                            return;
                        }
                        return;
                    case -533161071:
                        if (str4.equals("text/markdown")) {
                            Editable text12 = composeBinding4.editText.getText();
                            TuskyHelpers.wrapSelectionWithText(text12, "_");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                ComposeBinding composeBinding5 = (ComposeBinding) this.binding.composeBinding;
                String str5 = (String) ((ComposeViewModel) this.binding.host).contentType.getValue();
                // Bold is reached by any type not matched above and uses <b>, [b] and **.
                switch (str5.hashCode()) {
                    case -1082243251:
                        if (str5.equals("text/html")) {
                            Editable text13 = composeBinding5.editText.getText();
                            FutureResults.wrapSelection(text13, "<b>", "</b>");
                            return;
                        }
                        return;
                    case -842368689:
                        if (str5.equals("text/bbcode")) {
                            Editable text14 = composeBinding5.editText.getText();
                            FutureResults.wrapSelection(text14, "[b]", "[/b]");
                            return;
                        }
                        return;
                    case -533161071:
                        if (str5.equals("text/markdown")) {
                            Editable text15 = composeBinding5.editText.getText();
                            TuskyHelpers.wrapSelectionWithText(text15, "**");
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }
}
