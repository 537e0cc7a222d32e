package unnamed;

import android.view.View;

/**
 * Taps on the admin hub's own rows: kind 0 is the find-account row, kind 1 the alerts row.
 */
public final class HubClickListener implements View.OnClickListener {
    public final AdminHubAdapter adapter;
    public final byte kind;

    public HubClickListener(AdminHubAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            adapter.noteAction.invoke();
        } else {
            adapter.sectionAction.invoke();
        }
    }
}
