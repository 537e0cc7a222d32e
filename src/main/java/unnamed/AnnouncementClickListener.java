package unnamed;

import android.view.View;

/**
 * ActionClickListener3's kind 11, moved out of that merged listener: a tap on an announcement row
 * hands the announcement to the adapter's callback.
 */
public final class AnnouncementClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AnnouncementClickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AdminItemAdapter adapter = (AdminItemAdapter) first;
        Announcement model = (Announcement) second;
        ((AdminActionsLambda) adapter.dataSource).invoke(model);
    }
}
