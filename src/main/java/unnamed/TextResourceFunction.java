package unnamed;

import android.content.Context;

/**
 * Function object over a string resource id. Kind 2 (a tab's default title, see TabData) gives the
 * text of that resource in the context it is called with.
 */
public final class TextResourceFunction implements fz2 {
    public final int resId;
    public final byte kind;

    public TextResourceFunction(int resId, byte kind) {
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public Object a(Object context) {
        return ((Context) context).getString(resId);
    }
}
