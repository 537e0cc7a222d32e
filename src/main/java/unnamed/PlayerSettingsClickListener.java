/*
 * Handles clicks in the player's settings popup, and the kind decides the target's type. Kind 13
 * flips a SettingsFragment's expanded state, and kind 15 opens the sub-popup for the clicked row.
 * Kinds 14 and 16 rebuild the player's track selection parameters from the current ones and then
 * close the dialog. Those two reach the player through the fragment's trackSelector cast to
 * Player. Any other kind falls through the switch and does nothing.
 */
package unnamed;

import android.view.View;
import androidx.media3.common.Player;
import social.ree.chudsky.R;

/**
 * The player's settings popup (ClickDispatcher's kinds 13 to 16, moved out of that merged listener):
 * 13 toggles the expanded state, 14 and 16 pick the auto or no-override track selection, 15 opens
 * a settings row's sub-popup.
 */
public final class PlayerSettingsClickListener implements View.OnClickListener {
    public final byte kind;
    /**
     * A SettingsFragment for kind 13, a TrackSelectionAdapter for 14 and 16, and a
     * SettingsItemViewHolder for 15; any other type fails the cast.
     */
    public final Object target;

    public PlayerSettingsClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 13: {
                final SettingsFragment fragment = (SettingsFragment) this.target;
                fragment.setExpanded(!fragment.expanded);
                break;
            }
            case 14: {
                final SettingsFragment activity = ((TrackSelectionAdapter) this.target).activity;
                // With no trackSelector, or with command 29 unavailable, the click changes nothing
                // and the dialog stays open.
                if (activity.trackSelector != null && ((Player) activity.trackSelector).isCommandAvailable(29)) {
                    final ImageSettings settings = ((Player) activity.trackSelector).getTrackSelectionParameters();
                    final ComposeStore store = activity.trackSelector;
                    final String name = OptionsAdapter.NAME;
                    final ImageSettingsBuilder builder = new ImageSettingsBuilder((SizeSpec) settings);
                    // The builder is copied from the current parameters, so only the override mode
                    // and the track 1 setting change.
                    builder.setOverrideMode(1);
                    builder.setTrackEnabled(1, false);
                    ((Player) store).setTrackSelectionParameters(builder.build());
                    final MixedListAdapter trackAdapter = activity.trackAdapter;
                    final String autoLabel = activity.getResources().getString(
                        R.string.exo_track_selection_auto
                    );
                    ((String[]) trackAdapter.secondary)[1] = autoLabel;
                    activity.dialog.dismiss();
                    break;
                }

                break;
            }
            case 15: {
                final SettingsItemViewHolder holder = (SettingsItemViewHolder) this.target;
                final SettingsFragment fragment = holder.fragment;
                final int position = holder.getPosition();
                final float[] speeds = SettingsFragment.SPEEDS;
                final View anchor = fragment.anchorView;
                // Row 0 opens the popup built from pollEditState and row 1 the track selection
                // adapter's popup; any other row, such as 2, only dismisses the dialog.
                if (position == 0) {
                    final PollEditState pollEditState = fragment.pollEditState;
                    fragment.showPopup(pollEditState, anchor);
                } else if (position == 1) {
                    final TrackSelectionAdapter adapter = fragment.trackSelectionAdapter;
                    fragment.showPopup(adapter, anchor);
                } else {
                    fragment.dialog.dismiss();
                }

                break;
            }
            case 16: {
                final SettingsFragment activity2 = ((TrackSelectionAdapter) this.target).activity;
                if (activity2.trackSelector != null && ((Player) activity2.trackSelector).isCommandAvailable(29)) {
                    final ImageSettings settings =
                        ((Player) activity2.trackSelector).getTrackSelectionParameters();
                    final ComposeStore store = activity2.trackSelector;
                    final ImageSettingsBuilder builder = new ImageSettingsBuilder((SizeSpec) settings);
                    // Unlike kind 14, this clears the video, audio and text overrides instead of
                    // disabling track 1, and it rewrites no label.
                    builder.setOverrideMode(3);
                    builder.clearVideoOverrides();
                    builder.clearAudioOverrides();
                    builder.clearTextOverrides();
                    ((Player) store).setTrackSelectionParameters(builder.build());
                    activity2.dialog.dismiss();
                }

                break;
            }
        }
    }
}
