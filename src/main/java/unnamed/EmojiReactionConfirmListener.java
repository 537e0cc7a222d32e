/*
 * Runs the search results view model's request for a shortcode when the dialog's button is
 * pressed. The listener holds the page in first and the shortcode in second. The button index
 * passed to onClick is not read.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Runs the emoji reaction request for the shortcode (ActionClickListener5's kind 27, moved out of
 * that merged listener).
 */
public final class EmojiReactionConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public EmojiReactionConfirmListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            // first must be an EmojiReactionController and second a String. Otherwise one of these
            // casts throws a ClassCastException.
            SearchFragment fragment = (EmojiReactionController) obj2;
            String shortcode = (String) obj;
            int stable = EmojiReactionController.$stable;
            SearchResultsViewModel viewModel = fragment.getViewModel();
            // The same shortcode and view model go into each of the three objects runRequest
            // takes.
            viewModel.runRequest(new StatusDeleteCall((byte) 9, null, viewModel, shortcode), new ActionDispatcher(shortcode, viewModel, (byte) 29), new ReactionCallback(viewModel, shortcode, (byte) 1));
            return;
        }
    }
}
