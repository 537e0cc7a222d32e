/*
 * Click handler with two modes chosen by the constructor. Mode 0 confirms a time picker on the
 * announcement editor: it takes the stored start or end from the view model's schedule state,
 * keeps that date, sets the picked hour and minute with zero seconds, and saves the result. Mode 1
 * forwards a row click from a chat message view holder to a listener, along with the holder's
 * adapter position.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Calendar;
import java.util.Date;

import kotlinx.coroutines.flow.StateFlow;

public final class DelegatingClickListener implements View.OnClickListener {
    public final byte mode;

    public DelegatingClickListener(ChatMessageViewHolder viewHolder, ViewEventListener eventListener, boolean passView) {
        this.mode = 1;
        this.target = viewHolder;
        this.payload = eventListener;
        // In mode 1, selectStart only decides whether the clicked view is passed on or null is
        // passed instead.
        this.selectStart = passView;
    }

    public final Object target;
    public final Object payload;
    public final boolean selectStart;

    public DelegatingClickListener(boolean selectStart, AdminAnnouncementEditActivity binding, MaterialTimePicker viewModel) {
        this.mode = 0;
        this.selectStart = selectStart;
        this.target = binding;
        this.payload = viewModel;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    boolean isStart = selectStart;

                    AnnouncementViewModel viewModel = ((AdminAnnouncementEditActivity) target).getViewModel();
                    Date chosen;
                    if (isStart) {
                        chosen = ((AnnouncementChoice) ((StateFlow) viewModel.scheduleFlow).getValue()).startsAt;
                    } else {
                        chosen = ((AnnouncementChoice) ((StateFlow) viewModel.scheduleFlow).getValue()).endsAt;
                    }

                    // With no stored start or end, the current time supplies the date.
                    if (chosen == null) {
                        chosen = new Date();
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(chosen);
                    // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. A
                    // stored 09:15:42.500 with a picked 14:30 becomes 14:30:00.000 on the same
                    // day.
                    calendar.set(11, ((MaterialTimePicker) payload).getHour() % 24);
                    calendar.set(12, ((MaterialTimePicker) payload).getMinute());
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    Date time = calendar.getTime();
                    viewModel = ((AdminAnnouncementEditActivity) target).getViewModel();
                    // The byte in the update tells the two edits apart: 0 when editing the start,
                    // 1 for the end.
                    if (isStart) {
                        viewModel.save(new AnnouncementFormUpdate(time, (byte) 0));
                    } else {
                        viewModel.save(new AnnouncementFormUpdate(time, (byte) 1));
                    }
                    return;
                }
            default:
                {
                    ChatMessageViewHolder holder = ((ChatMessageViewHolder) target);
                    ViewEventListener listener = (ViewEventListener) payload;
                    int pos = holder.getBindingAdapterPosition();
                    // -1 means the holder has no adapter position, and the click is dropped.
                    if (pos != -1) {
                        View listenerView = selectStart ? v : null;
                        listener.onViewClick(listenerView, pos);
                    }
                    return;
                }
        }
    }
}
