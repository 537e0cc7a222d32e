/*
 * Finds the five child views of a link card in its container once, when built; the fields and
 * their matching getters then hand out those same views to whatever binds the card.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import social.ree.chudsky.R;

/** The views of a status' link card: its title, description, host and preview image. */
public final class StatusCardViews {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView hostView;
    public final ImageView imageView;
    public final View imageFrame;

    /**
     * Every lookup is made inside the given container, so the ids resolve within this card;
     * findViewById leaves a field null when the layout has no view with that id.
     */
    public StatusCardViews(LinearLayout container) {
        this.container = container;
        this.titleView = container.findViewById(R.id.card_title);
        this.descriptionView = container.findViewById(R.id.card_description);
        this.hostView = container.findViewById(R.id.card_link);
        this.imageView = container.findViewById(R.id.card_image);
        this.imageFrame = container.findViewById(R.id.card_image_wrapper);
    }

    public LinearLayout getContainer() {
        return this.container;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public TextView getDescriptionView() {
        return this.descriptionView;
    }

    public TextView getHostView() {
        return this.hostView;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public View getImageFrame() {
        return this.imageFrame;
    }
}
