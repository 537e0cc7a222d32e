/*
 * Feeds a RecyclerView the options of one poll, showing each as a percentage row, a radio button
 * or a checkbox. Callers push all state at once through update, which replaces the list, vote
 * total, chosen index, emojis, mode and click listener and then redraws every row. Each bound row
 * shows only the widget for the current mode and sets its label from the option title with custom
 * emojis replaced.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;

public final class PollOptionsAdapter extends RecyclerView.Adapter {
    public List items = EmptyItemList.INSTANCE;
    public int totalVotes;
    public Integer votedIndex;
    public int viewType;
    public List emojis;
    public View.OnClickListener clickListener;

    public PollOptionsAdapter() {
        super();
        // Before the first update, emojis points at the same empty item list as items.
        this.emojis = items;
    }

    public final void update(
            List items,
            int totalVotes,
            Integer votedIndex,
            List emojis,
            int viewType,
            ClickActionHandler clickListener
    ) {
        this.items = items;
        this.totalVotes = totalVotes;
        this.votedIndex = votedIndex;
        this.emojis = emojis;
        this.viewType = viewType;
        this.clickListener = clickListener;
        // Repaints every row because any of these fields can change how each row looks.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PollOptionViewHolder holder = (PollOptionViewHolder) viewHolder;
        CheckBox checkBox = holder.checkBox;
        RadioButton radioButton = holder.radioButton;
        PollOptionState option = (PollOptionState) this.items.get(position);
        TextView textView = holder.textView;
        // One layout holds all three widgets; mode 0 shows only the text, 1 only the radio button,
        // 2 only the checkbox, and any other mode hides all three.
        ViewUtils.setVisibleOrGone(textView, this.viewType == 0);
        ViewUtils.setVisibleOrGone(radioButton, this.viewType == 1);
        ViewUtils.setVisibleOrGone(checkBox, this.viewType == 2);

        switch (this.viewType) {
            case 0: {
                int percentage = ChannelFlows.computePercent(option.votes, this.totalVotes, this.votedIndex);
                String text = option.title;
                Context context = textView.getContext();
                textView.setText(CommonUtils3.sanitizeSequence(EmojiUtils.replaceEmojisInternal(
                        ChannelFlows.buildPercentLabel(percentage, context, text), this.emojis, textView, false)));
                // Drawable levels run 0 to 10000, so a percentage of 0 to 100 times 100 spans that
                // range; 42 percent gives level 4200.
                textView.getBackground().setLevel(percentage * 100);
                textView.setOnClickListener(this.clickListener);
                return;
            }
            case 1:
                radioButton.setText(CommonUtils3.sanitizeSequence(
                        EmojiUtils.replaceEmojis(option.title, this.emojis, radioButton)));
                radioButton.setChecked(option.voted);
                // Listeners are set on every bind because recycled holders keep the ones from
                // their previous position.
                radioButton.setOnClickListener(new ClickActionHandler(holder, this, (byte) 18));
                return;
            case 2:
                checkBox.setText(CommonUtils3.sanitizeSequence(
                        EmojiUtils.replaceEmojis(option.title, this.emojis, checkBox)));
                checkBox.setChecked(option.voted);
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(holder, this, (byte) 2));
                return;
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates item_poll whatever the view type, not attached to the parent since
        // RecyclerView adds the view itself.
        return new PollOptionViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poll, parent, false)));
    }
}
