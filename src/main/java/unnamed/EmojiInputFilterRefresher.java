/*
 * Re-runs emoji processing over a TextView's text once initialization completes, if a given filter
 * is still installed on that view. onInitialized posts this object to the view's handler so the
 * work runs on the view's thread. run then checks for the filter, processes the whole text, and
 * replaces it while carrying over the selection. The view and the filter are both weakly held, so
 * if either has been collected, each step does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiInputFilterRefresher extends MiscUtils implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiInputFilterRefresher(TextView textView, EmojiTextFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void onInitialized() {
        Handler handler;
        TextView textView = (TextView) this.viewRef.get();
        // With no view or no handler, nothing is posted and the refresh never runs.
        if (textView != null && (handler = textView.getHandler()) != null) {
            handler.post(this);
        }
    }

    // Re-processes the view's text if the filter is still installed, keeping the selection.
    @Override
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            int i = 0;
            InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return;
            }
            int length = filters.length;
            while (true) {
                if (i < length) {
                    // The filter is matched by identity. If it is not among the view's filters,
                    // the loop ends without touching the text.
                    if (filters[i] != inputFilter) {
                        i++;
                    } else if (textView.isAttachedToWindow()) {
                        CharSequence text = textView.getText();
                        EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
                        // Processes from offset 0 to the text length, using 0 when the text is
                        // null.
                        CharSequence processed = emojiProcessor.process(0, text == null ? 0 : text.length(), Integer.MAX_VALUE, text);
                        // Getting the same instance back means nothing changed, so the view is
                        // left alone.
                        if (text == processed) {
                            return;
                        }
                        // The selection is read from the processed text before setText and
                        // reapplied to it afterwards.
                        int selectionStart = Selection.getSelectionStart(processed);
                        int selectionEnd = Selection.getSelectionEnd(processed);
                        textView.setText(processed);
                        if (processed instanceof Spannable) {
                            Spannable spannable = (Spannable) processed;
                            if (selectionStart >= 0 && selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionStart, selectionEnd);
                                return;
                            }
                            // When only one end is valid, the selection collapses to a cursor at
                            // that end; when neither is valid, nothing is set.
                            if (selectionStart >= 0) {
                                Selection.setSelection(spannable, selectionStart);
                                return;
                            } else if (selectionEnd >= 0) {
                                Selection.setSelection(spannable, selectionEnd);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
