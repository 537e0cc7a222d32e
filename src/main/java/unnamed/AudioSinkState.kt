package unnamed

import android.media.AudioTrack

/** An audio sink's track, and what the sink does on the track's stream events. */
interface AudioSinkState {
    val audioTrack: AudioTrack

    /** The track wants more data, or is being torn down: the sink wakes its playback loop. */
    fun onDataRequest()

    fun onPresentationEnded()
}
