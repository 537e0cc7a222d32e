/*
 * Stands in for a media period until the source can create the real one, recording requests made
 * before then and replaying them when createPeriod runs. Earlier prepare calls are remembered in
 * the callback and prepareRequested fields. A pending seek position replaces the start position
 * when the period is built. After that, most MediaPeriod calls forward straight to the created
 * period, and callbacks from it reach the stored callback with this wrapper as the period.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.LoadingInfo;

public final class MaskingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {
    public MediaPeriod.Callback callback;
    public final MultiRoleHolder allocator;
    public final MediaSource.MediaPeriodId mediaSourceId;
    public MediaSource source;
    /**
     * Sentinel meaning no pending seek. Any other value overrides startPositionUs for creation,
     * for preparation and for the first track selection.
     */
    public long pendingSeekUs = -9223372036854775807L;
    public MediaPeriod period;
    /**
     * Set by the no-argument prepare, so a period created later is prepared at once.
     */
    public boolean prepareRequested;
    public final long startPositionUs;

    public MaskingMediaPeriod(MediaSource.MediaPeriodId id, MultiRoleHolder allocator, long startPositionUs) {
        this.mediaSourceId = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        MediaPeriod.Callback mediaPeriodCallback = this.callback;
        String str = CacheUtil.TAG;
        mediaPeriodCallback.onPrepared(this);
    }

    @Override
    public final long selectTracks(ExoTrackSelection[] mediaPlaybackControlArr, boolean[] zArr, SampleStream[] sampleStreamArr, boolean[] zArr2, long j) {
        long j3 = this.pendingSeekUs;
        // A pending seek applies only when the player asks for the original start position. For
        // example, with start 0 and pending 5000000, a request for 0 selects from 5000000, while a
        // request for 2000000 is kept as it is.
        if (j3 != -9223372036854775807L && j == this.startPositionUs) {
            j = j3;
        }
        // Cleared in both cases, so the pending seek affects only the first selection.
        this.pendingSeekUs = -9223372036854775807L;
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        // Like the other forwarding methods without a null check, this needs createPeriod to have
        // run, since period is null until then.
        return mediaPeriod.selectTracks(mediaPlaybackControlArr, zArr, sampleStreamArr, zArr2, j);
    }

    @Override
    public final void prepare() {
        this.prepareRequested = true;
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            mediaPeriod.prepare();
        }
    }

    @Override
    public final long getBufferedPositionUs() {
        SequenceableLoader loader = this.period;
        String str = CacheUtil.TAG;
        return loader.getBufferedPositionUs();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long j, LongPair seekParameters) {
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        return mediaPeriod.getAdjustedSeekPositionUs(j, seekParameters);
    }

    @Override
    public final void maybeThrowPrepareError() {
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSource mediaSource = this.source;
        if (mediaSource != null) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final long seekToUs(long j) {
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        return mediaPeriod.seekToUs(j);
    }

    @Override
    public final void discardBuffer(long j) {
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        mediaPeriod.discardBuffer(j);
    }

    @Override
    public final boolean isLoading() {
        SequenceableLoader loader = this.period;
        // Reports not loading, instead of failing, while no period exists; continueLoading does
        // the same.
        return loader != null && loader.isLoading();
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriod.Callback mediaPeriodCallback = this.callback;
        String str = CacheUtil.TAG;
        mediaPeriodCallback.onContinueLoadingRequested(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final void prepare(MediaPeriod.Callback mediaPeriodCallback, long j) {
        // The callback is kept even when no period exists yet, so that createPeriod can finish
        // this preparation later.
        this.callback = mediaPeriodCallback;
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            long j2 = this.pendingSeekUs;
            mediaPeriod.prepare(this, j2 == -9223372036854775807L ? this.startPositionUs : j2);
        }
    }

    @Override
    public final TrackGroups getTrackGroups() {
        MediaPeriod mediaPeriod = this.period;
        String str = CacheUtil.TAG;
        return mediaPeriod.getTrackGroups();
    }

    /**
     * Builds the real period from the source, which must already be set, at the pending seek or
     * else the start position. It then replays both kinds of prepare requested so far.
     */
    public final void createPeriod(MediaSource.MediaPeriodId id) {
        long j = this.pendingSeekUs;
        if (j == -9223372036854775807L) {
            j = this.startPositionUs;
        }
        MediaSource mediaSource = this.source;
        mediaSource.getClass();
        MediaPeriod createPeriod = mediaSource.createPeriod(id, this.allocator, j);
        this.period = createPeriod;
        if (this.prepareRequested) {
            createPeriod.prepare();
        }
        if (this.callback != null) {
            // Passes this rather than the caller's callback, so onPrepared and loading requests
            // are relayed with the wrapper as the period.
            this.period.prepare(this, j);
        }
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        SequenceableLoader loader = this.period;
        return loader != null && loader.continueLoading(loadingInfo);
    }

    @Override
    public final long readDiscontinuity() {
        MediaPeriod loader = this.period;
        String str = CacheUtil.TAG;
        return loader.readDiscontinuity();
    }

    @Override
    public final void reevaluateBuffer(long j) {
        SequenceableLoader loader = this.period;
        String str = CacheUtil.TAG;
        loader.reevaluateBuffer(j);
    }
}
