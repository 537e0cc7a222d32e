/*
 * A player event listener interface with an empty default body for every callback, so an
 * implementer overrides only the events it handles. The callbacks cover errors, tracks, metadata,
 * timeline, position, playback state, volume, cues, device info and available commands. Several
 * take types of this program, such as CacheKey2, ImageSettings and DefaultSettings, and others
 * take media3's Timeline, Player.Commands and Player.Events.
 */
package unnamed;

import java.util.List;
import androidx.media3.common.Timeline;
import androidx.media3.common.Player;

public interface PlayerListener2 {
    default void onPlayerErrorChanged(PlayerErrorInfo e) {}

    default void onTrackSelectionsChanged(CacheKey2 e) {}

    default void onMediaMetadataChanged(MetadataSnapshot e) {}

    /**
     * reason is passed as a plain int next to the new Timeline.
     */
    default void onTimelineChanged(Timeline query, int reason) {}

    default void onPositionDiscontinuity(int oldPositionInfo, int reason) {}

    default void onSkipSilenceChanged(boolean e) {}

    default void onVideoSizeChanged(VideoDimensions e) {}

    default void onRepeatModeChanged(int e) {}

    default void onPlaybackParametersChanged(ImageSettings e) {}

    default void onShuffleModeChanged(boolean shuffleModeEnabled) {}

    default void onPlayWhenReadyChanged(int reason, boolean newPositionInfo) {}

    default void onVolumeChanged(float volume) {}

    default void onPlaybackStateChanged(int e) {}

    default void onAudioSessionIdChanged(int e) {}

    default void onIsPlayingChanged(boolean e) {}

    default void onCuesChanged(DefaultSettings cueGroup) {}

    default void onDeviceInfoChanged(ItemHolder e) {}

    /**
     * Gets an int first and then the old and new PositionInfo, in that order.
     */
    default void onPositionChanged(int query, PositionInfo oldPosition, PositionInfo newPosition) {}

    default void onMediaItemTransition(int reason) {}

    default void onMediaMetadataUpdated(MetadataUpdate mediaMetadata) {}

    default void onAvailableCommandsChanged(Player.Commands availableCommands) {}

    default void onPlayerStateChanged(int availableCommands) {}

    default void onEventsChanged(Player.Events events) {}

    /**
     * The only callback here that takes no arguments.
     */
    default void onSeekProcessed() {}

    default void onLoadingChanged(boolean i) {}

    /**
     * The list has a raw type, so implementers must cast its elements themselves.
     */
    default void onCaptionsChanged(List caption) {}

    default void onTracksChanged(Connection timeline, TrackSelections trackSelectionArray) {}

    default void onDeviceVolumeChanged(int volumeControl, boolean newItem) {}
}
