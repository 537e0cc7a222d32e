/*
 * The adapter holds announcements in a public, initially empty items list. Nothing in the class
 * reports changes to that list, so edits appear only after the adapter is notified. Each bind
 * rebuilds the row's reaction chips from scratch, and chip taps go straight to the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The announcements screen's rows (item_announcement): the announcement's text, then a checkable
 * chip per reaction with its count, checked where the user gave it; a chip's tap goes to the
 * activity's react.
 */
public final class AnnouncementHolder extends RecyclerView.Adapter<AnnouncementHolder.Row> {
    public final AnnouncementsActivity activity;
    public List items = new ArrayList();

    public AnnouncementHolder(AnnouncementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // Items are cast to the entity Announcement, so the list must hold only those.
        Announcement announcement = (Announcement) items.get(position);
        row.text.setText(announcement.getContent());
        // Rows are recycled, so old chips are cleared first. Otherwise a reused row would keep the
        // previous announcement's reactions alongside the new ones.
        row.chips.removeAllViews();
        for (Announcement.Reaction reaction : announcement.getReactions()) {
            Chip chip = new Chip(row.chips.getContext());
            chip.setCheckable(true);
            // A reaction named star with count 3 reads "star 3".
            chip.setText(reaction.getName() + " " + reaction.getCount());
            chip.setChecked(reaction.getMe());
            // A checkable chip toggles itself before its click listener runs, so isChecked gives
            // the new state. true means the user is adding the reaction. The lambda keeps this
            // bind's announcement and reaction.
            chip.setOnClickListener(v -> activity.react(announcement, reaction, chip.isChecked()));
            row.chips.addView(chip);
        }
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ChipGroup chips;

        public Row(View view) {
            super(view);
            // The chip container's id is chipGroup, not chips.
            text = view.findViewById(R.id.text);
            chips = view.findViewById(R.id.chipGroup);
        }
    }
}
