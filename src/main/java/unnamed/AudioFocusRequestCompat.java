/*
 * Wraps an audio focus request that works across Android levels. It stores the gain, handler and
 * playback attributes. On API 26 and later it builds a platform AudioFocusRequest that takes the
 * listener, handler and delayed-gain flag. Below that level it keeps no request, and the listener
 * is wrapped with the handler instead. Equality and hashing use the gain, listener, handler and
 * attributes.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestCompat {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final PlaybackAudioAttributes attributes;
    public final int focusGain;
    public final Handler handler;
    /**
     * Holds an android.media.AudioFocusRequest on API 26 and later, and null below that level.
     */
    public final Object request;

    public AudioFocusRequestCompat(int i, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler, PlaybackAudioAttributes playbackAudioAttributes, boolean z) {
        this.focusGain = i;
        this.handler = handler;
        this.attributes = playbackAudioAttributes;
        // Below API 26 there is no request object to carry the handler, so the listener is wrapped
        // together with it in LegacyAudioFocusListener; on newer levels the handler goes to the
        // builder instead.
        if (Build.VERSION.SDK_INT < 26) {
            this.listener = new LegacyAudioFocusListener(onAudioFocusChangeListener, handler);
        } else {
            this.listener = onAudioFocusChangeListener;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Pause-when-ducked is fixed to false, matching the constant Boolean.FALSE that
            // hashCode mixes in.
            AudioFocusRequest.Builder willPauseWhenDucked = new AudioFocusRequest.Builder(i).setAudioAttributes(playbackAudioAttributes.getAttributes()).setWillPauseWhenDucked(false);
            this.request = willPauseWhenDucked.setOnAudioFocusChangeListener(onAudioFocusChangeListener, handler).setAcceptsDelayedFocusGain(z).build();
            return;
        }
        this.request = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFocusRequestCompat)) {
            return false;
        }
        AudioFocusRequestCompat audioFocusRequestCompat = (AudioFocusRequestCompat) obj;
        // The delayed-gain flag and the platform request take no part, so two objects that differ
        // only in that flag compare equal; handler is dereferenced directly, so it must be
        // non-null here.
        return this.focusGain == audioFocusRequestCompat.focusGain && Objects.equals(this.listener, audioFocusRequestCompat.listener) && this.handler.equals(audioFocusRequestCompat.handler) && Objects.equals(this.attributes, audioFocusRequestCompat.attributes);
    }

    /**
     * Hashes the same four fields that equals compares, plus a constant false, so equal objects
     * get equal hashes.
     */
    public final int hashCode() {
        Object[] objArr = new Object[5];
        objArr[0] = Integer.valueOf(this.focusGain);
        objArr[1] = this.listener;
        objArr[2] = this.handler;
        objArr[3] = this.attributes;
        objArr[4] = Boolean.FALSE;
        return Objects.hash(objArr);
    }
}
