package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context wrapper with its own theme: a theme overlay id, or a given Theme. */
public class ThemedContext extends ContextThemeWrapper {
    public final int themeResId;
    /** When set, the theme this context answers with. */
    public Resources.Theme theme;

    public ThemedContext(Context base) {
        super(base, 0);
        this.themeResId = 0;
    }

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public void applyConfiguration(Configuration configuration) {
        applyOverrideConfiguration(configuration);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
