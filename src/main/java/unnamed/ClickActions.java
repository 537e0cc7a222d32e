/*
 * Handles a click using four untyped values whose meaning depends on $fileId. Kind 3 hides the
 * pressed button and adds the views for a status revision into a layout through
 * DiscoveryActivity.addRevisionViews. Every other kind throws IllegalArgumentException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

public final class ClickActions implements View.OnClickListener {
    /**
     * Chosen by the creator, this kind decides which branch of onClick runs and what types first
     * to fourth are cast to, so it must match the order of the constructor arguments.
     */
    public final byte $fileId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ClickActions(Object first, Object second, Object third, Object fourth, byte fileId) {
        this.$fileId = fileId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.$fileId;
        String trimmed = null;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            case 3: {
                // For kind 3 the arguments must be, in order, the button, the activity, the
                // revision and the layout; any other order fails with a ClassCastException.
                MaterialButton materialButton = (MaterialButton) first;
                DiscoveryActivity discoveryActivity = (DiscoveryActivity) second;
                StatusRevision statusRevision = (StatusRevision) third;
                LinearLayout statusView = (LinearLayout) fourth;
                ItemCallback companion = DiscoveryActivity.DEFAULT_HELPER;
                // 8 is View.GONE, so the button stops taking layout space once it has been
                // pressed.
                materialButton.setVisibility(8);
                DiscoveryActivity.addRevisionViews(discoveryActivity, statusRevision, statusView);
                return;
            }
            default:
                // The other kinds (the e-mail dialog's submit, single-choice chips, an announcement
                // reaction's toggle, the drawer header, the player's track choice...) are MergedClickActions'.
                throw new IllegalArgumentException("kind " + b);
        }
    }
}
