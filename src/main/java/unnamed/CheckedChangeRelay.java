package unnamed;

import android.widget.CompoundButton;

import com.fenbevex.tusky.entity.Status;

/**
 * A report status row's check box (kind 6): the row's status is picked for the report while it is
 * checked (the row's listener, the report's status page).
 */
public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final StatusContentViewHolder holder;

    public CheckedChangeRelay(StatusContentViewHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Status status = holder.getStatus();
        if (status != null) {
            holder.listener.setStatusChecked(status, checked);
        }
    }
}
