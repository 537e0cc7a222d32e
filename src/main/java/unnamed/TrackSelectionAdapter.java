/*
 * RecyclerView adapter for a track-selection submenu driven by a media3 Player. Row 0 is a fixed
 * option and rows from 1 on show the listed tracks, so the item count is one more than the track
 * list, or zero when the list is empty. The type byte picks the fixed row: 0 gives an auto row
 * checked when no listed track's group has an override, and any other value gives a none row
 * checked when no listed track is selected. setTracks replaces the list and updates the fragment's
 * track button. Click handling goes to listener objects that hold this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;
import androidx.media3.common.Player;

public final class TrackSelectionAdapter extends BaseListAdapter {
    /**
     * Both fields hold the same fragment passed to the constructor.
     */
    public final SettingsFragment activity;
    public final SettingsFragment fragment;
    public final byte type;
    /**
     * Starts empty, so getItemCount is 0 until setTracks runs. setTracks casts its argument to
     * CompactList, so only that list type can be passed there.
     */
    public List tracks = new ArrayList();

    public TrackSelectionAdapter(SettingsFragment settingsFragment, byte type) {
        this.type = type;
        this.activity = settingsFragment;
        this.fragment = settingsFragment;
    }

    private final void ignoreText(String str) {
    }

    /**
     * True when the settings' overrides hold a key for any listed track's group. With an empty list
     * it is always false.
     */
    public boolean hasOverride(ImageSettings imageSettings) {
        for (int i = 0; i < this.tracks.size(); i++) {
            MediaTrackGroup group = ((IndexedItem) this.tracks.get(i)).item.group;
            if (imageSettings.overrides.containsKey(group)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first track whose selected flag at its own position is set. The icon and
     * description change only when the fragment has a track button, but the list is replaced
     * either way. Example: flags false then true give the selected drawable after two items are
     * checked.
     */
    public void setTracks(List list) {
        SettingsFragment settingsFragment = this.activity;
        ImageView trackButton = settingsFragment.trackButton;
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 < ((CompactList) list).count) {
                IndexedItem indexedItem = (IndexedItem) ((CompactList) list).get(i2);
                int i3 = indexedItem.position;
                Item item = indexedItem.item;
                if (item.selected[i3]) {
                    i = 1;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        if (trackButton != null) {
            trackButton.setImageDrawable(i != 0 ? settingsFragment.selectedDrawable : settingsFragment.unselectedDrawable);
            trackButton.setContentDescription(i != 0 ? settingsFragment.selectedDescription : settingsFragment.unselectedDescription);
        }
        this.tracks = list;
    }

    /**
     * For type 1 track rows, the check mark is set again from the track's selected flag alone.
     * This replaces bindRow's result, which needed both an override and a selection.
     */
    public void bindItem(CheckableViewHolder checkableViewHolder, int i) {
        switch (this.type) {
            case 1:
                bindRow(checkableViewHolder, i);
                if (i > 0) {
                    IndexedItem indexedItem = (IndexedItem) this.tracks.get(i - 1);
                    View checkView = checkableViewHolder.checkView;
                    int i2 = indexedItem.position;
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unchecked row keeps the
                    // mark's space.
                    checkView.setVisibility(indexedItem.item.selected[i2] ? 0 : 4);
                }
                return;
            default:
                bindRow(checkableViewHolder, i);
                return;
        }
    }

    /**
     * Binds nothing when the fragment has no player yet, leaving the holder's previous text and
     * listener in place.
     */
    public final void bindRow(CheckableViewHolder checkableViewHolder, int i) {
        FeatureProvider featureProvider = this.fragment.featureProvider;
        if (featureProvider == null) {
            return;
        }
        // i2 starts at 1 (checked) and drops to 0 when the row's condition fails.
        int i2 = 1;
        if (i == 0) {
            switch (this.type) {
                case 0:
                    checkableViewHolder.textView.setText(R.string.exo_track_selection_auto);
                    FeatureProvider activityProvider = this.activity.featureProvider;
                    // Reads the same featureProvider field as above, through the other reference,
                    // cast to Player for its track selection parameters.
                    if (hasOverride(((Player) activityProvider).getTrackSelectionParameters())) {
                        i2 = 0;
                    }
                    checkableViewHolder.checkView.setVisibility(i2 != 0 ? 0 : 4);
                    checkableViewHolder.itemView.setOnClickListener(new PlayerSettingsClickListener(this, (byte) 14));
                    return;
                default:
                    checkableViewHolder.textView.setText(R.string.exo_track_selection_none);
                    int i3 = 0;
                    while (true) {
                        if (i3 < this.tracks.size()) {
                            IndexedItem indexedItem = (IndexedItem) this.tracks.get(i3);
                            int i4 = indexedItem.position;
                            Item item = indexedItem.item;
                            if (item.selected[i4]) {
                                i2 = 0;
                                break;
                            }
                            i3++;
                        } else {
                            break;
                        }
                    }
                    checkableViewHolder.checkView.setVisibility(i2 != 0 ? 0 : 4);
                    checkableViewHolder.itemView.setOnClickListener(new PlayerSettingsClickListener(this, (byte) 16));
                    return;
            }
        }
        // Track rows are shifted by one because row 0 is the fixed option. Example: row 3 shows
        // tracks[2].
        IndexedItem indexedItem2 = (IndexedItem) this.tracks.get(i - 1);
        MediaTrackGroup group = indexedItem2.item.group;
        // Checked only when the current parameters hold an override for this track's group and the
        // track itself is selected.
        boolean z2 = ((Player) featureProvider).getTrackSelectionParameters().overrides.get(group) != null && indexedItem2.item.selected[indexedItem2.position];
        checkableViewHolder.textView.setText(indexedItem2.label);
        View checkView = checkableViewHolder.checkView;
        if (!z2) {
            i2 = 0;
        }
        checkView.setVisibility(i2 != 0 ? 0 : 4);
        checkableViewHolder.itemView.setOnClickListener(new MergedClickActions(this, featureProvider, group, indexedItem2, (byte) 5));
    }

    @Override
    public final int getItemCount() {
        // Example: three tracks give 4 rows. An empty list gives 0, so the fixed row is hidden as
        // well.
        return this.tracks.isEmpty() ? 0 : this.tracks.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Both branches call bindItem, which does its own check of the type.
        switch (this.type) {
            case 1:
                bindItem((CheckableViewHolder) viewHolder, i);
                return;
            default:
                bindItem((CheckableViewHolder) viewHolder, i);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it. The fragment must still
        // have a context here, since its getContext result feeds LayoutInflater.from.
        return new CheckableViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
    }
}
