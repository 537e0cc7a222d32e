package unnamed;

import androidx.fragment.app.Fragment;

import com.fenbevex.tusky.entity.Status;

/** Acts on the statuses of a list pane, which its source holds by position. */
public final class StatusPresenter {
    public final Fragment fragment;
    public final ThreadStatusSource source;

    public StatusPresenter(Fragment fragment, ThreadStatusSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    /** Edits the view data of the row at the position (a row that is gone is left alone). */
    public final void editViewData(int position, java.util.function.Consumer<StatusViewDataBuilder> edit) {
        if (position < 0 || position >= source.statusCount()) {
            return;
        }
        StatusViewDataBuilder builder = new StatusViewDataBuilder(source.getViewData(position));
        edit.accept(builder);
        source.setViewData(position, builder.build());
    }

    /** The status at the position, or null where the list has none (a row that is gone). */
    public final Status getStatus(int position) {
        if (position < 0 || position >= source.statusCount()) {
            return null;
        }
        return source.getStatus(position);
    }
}
