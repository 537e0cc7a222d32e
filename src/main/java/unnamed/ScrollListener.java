package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The scroll listener of a list, by kind (no file held it): kind 5 the discovery screen's. Only
 * that kind is made by a file in the build.
 */
public final class ScrollListener extends VisibleTextScrollListener {
    public final byte kind;
    public final Object host;

    public ScrollListener(LinearLayoutManager layoutManager, Object host, byte kind) {
        super(layoutManager);
        this.kind = kind;
        this.host = host;
    }
}
