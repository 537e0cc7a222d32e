/*
 * Paging adapter that shows scheduled statuses, each with its date, text, and reschedule, edit and
 * delete buttons. ids holds the ids of statuses whose deletion was started from this adapter, and
 * binding disables a row's buttons while its id is there. Clicking delete adds the id, rebinds the
 * row, then passes the status to listener.delete. Rows are inflated from item_scheduled_toot, and
 * the button listeners read settings from the holder's callbacks adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import social.ree.chudsky.R;

public final class ScheduledTootAdapter extends PagingAdapterBase {
    public final ScheduledTootListener listener;
    public final boolean canDelete;
    public final boolean canEdit;
    public final DateFormat dateFormat;
    /**
     * The delete click adds entries and nothing here removes them, so a row stays disabled for the
     * life of this adapter.
     */
    public final LinkedHashSet ids;

    public ScheduledTootAdapter(ScheduledTootListener listener, boolean canDelete, boolean canEdit) {
        super(new DefaultAdapterConfig());
        this.listener = listener;
        this.canDelete = canDelete;
        this.canEdit = canEdit;
        // Styles 2 and 3 are DateFormat.MEDIUM for the date and SHORT for the time.
        this.dateFormat = DateFormat.getDateTimeInstance(2, 3);
        this.ids = new LinkedHashSet();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConstraintViewHolder3 holder2 = (ConstraintViewHolder3) holder;
        Object item = getItem(position);
        item.getClass();
        ScheduledStatus status = (ScheduledStatus) item;
        ScheduledTootAdapter callbacks = holder2.callbacks;
        Set ids = callbacks.ids;
        DateFormat localDateFormat = callbacks.dateFormat;
        boolean isAffectedByDeletion = ids.contains(status.getId());
        LayoutBinding2 binding = holder2.binding;
        ImageButton rescheduleButton = (ImageButton) binding.fourthView;
        ImageButton editButton = (ImageButton) binding.thirdView;
        ImageButton deleteButton = (ImageButton) binding.secondView;
        // 0 and 8 are View.VISIBLE and GONE, so reschedule shows only when canDelete is set.
        rescheduleButton.setVisibility(callbacks.canDelete ? 0 : 8);
        boolean enable = !isAffectedByDeletion;
        rescheduleButton.setEnabled(enable);
        rescheduleButton.setOnClickListener(new ScheduledTootActionListener(callbacks, status, (byte) 0));
        Collection attachmentList = status.getMediaAttachments();
        // Edit shows when editing is allowed or the status has no media attachments; a null list
        // counts as none.
        editButton.setVisibility((callbacks.canEdit || attachmentList == null || attachmentList.isEmpty()) ? 0 : 8);
        editButton.setEnabled(enable);
        deleteButton.setEnabled(enable);
        ((EmojiTextView) binding.fifthView).setText(status.getParams().getText());
        // The shared formatter's zone is reset to the device default on every bind, so a zone
        // change appears at the next rebind.
        localDateFormat.setTimeZone(TimeZone.getDefault());
        EmojiTextView dateView = (EmojiTextView) binding.firstView;
        String postDate = status.getScheduledAt();
        Object obj2 = postDate;
        obj2.getClass();
        try {
            // The stored time is parsed as UTC with milliseconds and a literal Z; a string without
            // milliseconds fails to parse.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            obj2 = inputFormat.parse(postDate);
        } catch (Throwable th) {
            obj2 = kotlin.ResultKt.createFailure(th);
        }
        // A parse failure or a null date leaves the raw scheduledAt string on screen.
        if (!(obj2 instanceof kotlin.Result.Failure)) {
            Date date = (Date) obj2;
            obj2 = date != null ? localDateFormat.format(date) : postDate;
        }
        dateView.setText((String) (obj2 instanceof kotlin.Result.Failure ? postDate : obj2));
        editButton.setOnClickListener(new ScheduledTootActionListener(callbacks, status, (byte) 1));
        // This listener also gets the holder, unlike the other two buttons.
        // RelayFollowClickListener's kind 10, written out: the row's buttons go off while the
        // listener deletes the status.
        deleteButton.setOnClickListener(v -> {
            callbacks.ids.add(status.getId());
            callbacks.notifyItemChanged(holder2.getBindingAdapterPosition());
            callbacks.listener.delete(status);
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looks up the six required views in a fixed order. The first one missing is reported with
        // its resource name, and no holder is returned.
        int viewId;
        View view = ViewHelpers.inflateView(parent, R.layout.item_scheduled_toot, parent, false);
        if ((LinearLayoutCompat) DrawerUtils.findChildView(view, R.id.buttons) != null) {
            EmojiTextView dateView = (EmojiTextView) DrawerUtils.findChildView(view, R.id.date);
            if (dateView != null) {
                ImageButton deleteButton = (ImageButton) DrawerUtils.findChildView(view, R.id.delete);
                if (deleteButton != null) {
                    ImageButton editButton = (ImageButton) DrawerUtils.findChildView(view, R.id.edit);
                    if (editButton != null) {
                        ImageButton recastButton = (ImageButton) DrawerUtils.findChildView(view, R.id.reschedule);
                        if (recastButton != null) {
                            EmojiTextView contentView = (EmojiTextView) DrawerUtils.findChildView(view, R.id.text);
                            if (contentView != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                return new ConstraintViewHolder3(this, new LayoutBinding2(root, dateView, deleteButton, editButton, recastButton, contentView, (byte) 5));
                            }
                            viewId = R.id.text;
                        } else {
                            viewId = R.id.reschedule;
                        }
                    } else {
                        viewId = R.id.edit;
                    }
                } else {
                    viewId = R.id.delete;
                }
            } else {
                viewId = R.id.date;
            }
        } else {
            viewId = R.id.buttons;
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }
}
