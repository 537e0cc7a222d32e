package unnamed

import android.media.AudioTrack

/** Hands an audio track's stream events to the sink of a stream-event holder (kind 6 of [MultiRoleHolder]). */
class AudioTrackListener(private val holder: MultiRoleHolder) : AudioTrack.StreamEventCallback() {
    override fun onDataRequest(track: AudioTrack, sizeInFrames: Int) {
        (holder.tertiary as AudioSinkState).onDataRequest()
    }

    override fun onPresentationEnded(track: AudioTrack) {
        (holder.tertiary as AudioSinkState).onPresentationEnded()
    }

    override fun onTearDown(track: AudioTrack) {
        (holder.tertiary as AudioSinkState).onDataRequest()
    }
}
