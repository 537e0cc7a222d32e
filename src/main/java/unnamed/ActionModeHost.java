/*
 * Declares an abstract action-mode contract in which every accessor and control method is
 * abstract, so a subclass supplies all behaviour; the base adds only two public fields and a
 * no-argument constructor.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Base class for a contextual action mode with a title, subtitle, menu and custom view.
 */
public abstract class ActionModeHost {
    /**
     * isTitleOptional and setTitleOptional are abstract, so each subclass decides whether they use
     * this field.
     */
    public boolean titleOptional;
    /**
     * An untyped slot any caller may set; nothing in this class reads it.
     */
    public Object tag;

    public ActionModeHost() {
    }

    public abstract void setCustomView(final View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract MenuInflater getMenuInflater();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract void setTitle(final CharSequence title);

    public abstract CharSequence getSubtitle();

    public abstract void setSubtitle(final CharSequence subtitle);

    public abstract View getCustomView();

    public abstract void setTitleRes(final int n);

    public abstract void setSubtitleRes(final int n);

    public abstract boolean isTitleOptional();

    public abstract void setTitleOptional(final boolean titleOptional);

}
