package unnamed;

import android.view.View;

public final class WindowInsetsListener implements op5 {
    public final DrawerHost host;
    public final int type;

    public WindowInsetsListener(DrawerHost host, int type) {
        this.host = host;
        this.type = type;
    }

    /**
     * Returns the same insets object it was given, after DrawerHost handles them for type.
     */
    @Override
    public final yn8 u(View view, yn8 insets) {
        DrawerHost.applyWindowInsets(this.host, this.type, view, insets);
        return insets;
    }
}
