package unnamed;

import android.graphics.Typeface;

/**
 * Takes a loaded typeface in its primary or secondary slot; each try returns whether it was applied.
 */
public interface TypefaceTarget {
    boolean tryApplyPrimary(Typeface typeface);

    boolean tryApplySecondary(Typeface typeface);

    void setLoading(boolean loading);
}
