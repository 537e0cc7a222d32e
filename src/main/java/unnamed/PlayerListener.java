/*
 * Routes player events, clicks and view callbacks into one PlayerView, reading and calling its
 * fields directly. Playback callbacks refresh it through k(), then hide the controls when both c()
 * and R hold and call e(false) otherwise. The track callback compares the current period with the
 * last one seen to decide whether n(false) must run. The period object is reused for every
 * timeline lookup, and lastPeriodUid carries state from one track callback to the next.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

public final class PlayerListener implements PlayerListener2, View.OnClickListener, PlayerViewListener, PlayerViewCallback {
    public final PlayerView playerView;
    public final TimelinePeriod period;
    public Object lastPeriodUid;

    public PlayerListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new TimelinePeriod();
    }

    @Override
    public final void onPositionDiscontinuity(int mediaitemTransitionReason, int playbackExceptionReason) {
        PlayerView playerView = this.playerView;
        View view = playerView.q;
        // Only on API 34 with a SurfaceView and T set; the work is posted to the view's handler so
        // it runs after this callback returns.
        if (Build.VERSION.SDK_INT == 34 && (view instanceof SurfaceView) && playerView.T) {
            SurfaceSyncHelper surfaceSyncHelper = playerView.s;
            surfaceSyncHelper.getClass();
            Handler handler = playerView.B;
            handler.post(new DispatchRunnable(surfaceSyncHelper, (SurfaceView) view, new SurfaceListener(playerView, (byte) 18), (byte) 20));
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        // An UNKNOWN size is ignored; otherwise j() runs only with a player set whose state is not
        // 1, which in media3 is STATE_IDLE.
        if (!videoSize.equals(VideoDimensions.UNKNOWN)) {
            PlayerView playerView = this.playerView;
            FeatureProvider featureProvider = playerView.F;
            if (featureProvider != null && ((Player) featureProvider).getPlaybackState() != 1) {
                playerView.j();
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(int prev, boolean z) {
        int i = PlayerView.U;
        PlayerView playerView = this.playerView;
        playerView.k();
        // Exactly one branch runs: hiding the controls needs both c() and R, and any other
        // combination calls e(false).
        if (!playerView.c() || !playerView.R) {
            playerView.e(false);
            return;
        }
        PlayerControls controls = playerView.y;
        if (controls != null) {
            controls.hide();
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        int i = PlayerView.U;
        PlayerView playerView = this.playerView;
        playerView.k();
        // Same decision as onPlayWhenReadyChanged, with m() run after k() first.
        playerView.m();
        if (!playerView.c() || !playerView.R) {
            playerView.e(false);
            return;
        }
        PlayerControls controls = playerView.y;
        if (controls != null) {
            controls.hide();
        }
    }

    @Override
    public final void onCuesChanged(DefaultSettings cueGroup) {
        SubtitleView subtitleView = this.playerView.v;
        // Without a subtitle view the cues are dropped.
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.settings);
        }
    }

    @Override
    public final void onDeviceInfoChanged(ItemHolder deviceInfo) {
        PlayerView playerView = this.playerView;
        FeatureProvider featureProvider = playerView.F;
        // Unlike the other callbacks this one needs a player attached; a null F throws here.
        featureProvider.getClass();
        Player connection = (Player) featureProvider;
        Timeline timeline;
        // Command 17 is COMMAND_GET_TIMELINE; without it the timeline counts as empty and the
        // remembered period is forgotten.
        if (connection.isCommandAvailable(17)) {
            timeline = connection.getCurrentTimeline();
        } else {
            timeline = Timeline.EMPTY;
        }
        if (timeline.isEmpty()) {
            this.lastPeriodUid = null;
        } else {
            // Command 30 is COMMAND_GET_TRACKS; with tracks present the current period's uid is
            // stored, and with none the old uid is kept only while its period is still in the
            // timeline.
            boolean tracksAvailable = connection.isCommandAvailable(30);
            TimelinePeriod timelinePeriod = this.period;
            if (!tracksAvailable || connection.getCurrentTracks().isEmpty()) {
                Object obj = this.lastPeriodUid;
                if (obj != null) {
                    int periodIndex = timeline.getIndexOfPeriod(obj);
                    if (periodIndex != -1) {
                        // Passing false leaves the uid unset, which is enough since only
                        // windowIndex is read.
                        int windowIndex = timeline.getPeriod(periodIndex, timelinePeriod, false).windowIndex;
                        // The remembered period still belongs to the current window
                        if (connection.getCurrentWindowIndex() == windowIndex) {
                            return;
                        }
                    }
                    this.lastPeriodUid = null;
                }
            } else {
                // Passing true fills the period's uid, which is the value remembered here.
                this.lastPeriodUid = timeline.getPeriod(connection.getCurrentPeriodIndex(), timelinePeriod, true).uid;
            }
        }
        // Reached on every path without an early return, including an empty timeline or a
        // forgotten period.
        playerView.n(false);
    }

    @Override
    public final void onClick(View view) {
        int i = PlayerView.U;
        this.playerView.i();
    }

    @Override
    public final void onPositionChanged(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        int i = PlayerView.U;
        PlayerView playerView = this.playerView;
        // Position changes only ever hide the controls; unlike the playback callbacks they never
        // call e(false).
        if (!playerView.c() || !playerView.R) {
            return;
        }
        PlayerControls controls = playerView.y;
        if (controls != null) {
            controls.hide();
        }
    }

    @Override
    public final void onSeekProcessed() {
        PlayerView playerView = this.playerView;
        View view = playerView.p;
        if (view != null) {
            // 4 is INVISIBLE, so p keeps its layout space; if a() is false, b() runs instead of
            // hiding t, and with no p nothing happens.
            view.setVisibility(4);
            if (playerView.a()) {
                ImageView imageView = playerView.t;
                if (imageView != null) {
                    imageView.setVisibility(4);
                    return;
                }
                return;
            }
            playerView.b();
        }
    }
}
