package unnamed;

import android.view.View;

/** The input views of the compose screen, enabled or disabled together. */
public final class ComposeInput {
    public final View[] views;

    public ComposeInput(View... views) {
        this.views = views;
    }

    public final void setInputEnabled(boolean enabled) {
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }
}
