/*
 * Holds the root view and four child views of a background message, each set once by the
 * constructor in a final field, so a holder keeps the same views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The children of a BackgroundMessageView (layout view_background_message). */
public final class BackgroundMessageBinding {
    public final View root;
    public final ImageView image;
    public final TextView message;
    public final TextView details;
    /**
     * This class sets no click listener on the retry button.
     */
    public final Button retryButton;

    public BackgroundMessageBinding(View root, ImageView image, TextView message, TextView details, Button retryButton) {
        this.root = root;
        this.image = image;
        this.message = message;
        this.details = details;
        this.retryButton = retryButton;
    }
}
