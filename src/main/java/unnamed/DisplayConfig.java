package unnamed;

import android.content.Context;

/** Whether the screen is a wide one (600 dp or more at its narrowest), as last read (ChatReactionAdapter). */
public final class DisplayConfig {
    public static final DisplayConfig INSTANCE = new DisplayConfig();
    public static boolean isWide;

    private DisplayConfig() {
    }

    public final void update(Context context) {
        isWide = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
