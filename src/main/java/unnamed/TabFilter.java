package unnamed;

import android.content.Context;

import java.util.List;

import social.ree.chudsky.R;

/**
 * The title of a main-screen tab that takes arguments (see SliderTabHelpers.createTab), called with
 * the context. Kind 0 (Hashtag) is its tags, each as "#tag", joined by spaces; kinds 1 (List) and
 * 2 (Group) are the name stored after the id, or empty when there is none.
 */
public final class TabFilter implements fz2 {
    public final List arguments;
    public final byte kind;

    public TabFilter(List arguments, byte kind) {
        this.arguments = arguments;
        this.kind = kind;
    }

    @Override
    public Object a(Object p1) {
        Context context = (Context) p1;
        if (kind == 0) {
            StringBuilder title = new StringBuilder();
            for (Object tag : arguments) {
                if (title.length() > 0) {
                    title.append(' ');
                }
                title.append(context.getString(R.string.title_tag, tag));
            }
            return title.toString();
        }
        Object name = arguments.size() > 1 ? arguments.get(1) : null;
        return name != null ? name.toString() : "";
    }
}
