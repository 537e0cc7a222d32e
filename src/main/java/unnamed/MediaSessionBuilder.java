/*
 * Serves two uses through shared fields. As a builder, the setters store title, icon, key,
 * subtitle and two flags, and toMediaDescription copies them into a MediaDescriptionData. As a
 * MediaClock, title must hold a SpeedClock and subtitle the clock of the renderer passed to
 * attachRenderer, with key holding that renderer. Clock calls go to the attached renderer clock,
 * or to the SpeedClock when useOwnClock is set.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.ExoPlaybackException;

// The same fields hold either the description values or the clock state, depending on how the instance is used.
public final class MediaSessionBuilder implements MediaClock {

    public Object key;
    public Object title;
    public Object icon;
    public Object subtitle;
    public boolean useOwnClock;
    public boolean muted;

    public MediaSessionBuilder(int ignored) {
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        // A renderer clock may not accept the requested parameters, so the ones it reports back
        // are passed to the SpeedClock to keep both in step.
        MediaClock rendererClock = (MediaClock) this.subtitle;
        if (rendererClock != null) {
            rendererClock.setPlaybackParameters(parameters);
            parameters = ((MediaClock) this.subtitle).getPlaybackParameters();
        }
        ((SpeedClock) this.title).setPlaybackParameters(parameters);
    }

    @Override
    public long getPositionUs() {
        // When useOwnClock is off, position and skipped silence come from the attached renderer
        // clock, so attachRenderer must have set one; the own clock reports no skipped silence.
        if (this.useOwnClock) {
            return ((SpeedClock) this.title).getPositionUs();
        } else {
            MediaClock rendererClock = (MediaClock) this.subtitle;
            return rendererClock.getPositionUs();
        }
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        if (this.useOwnClock) {
            return false;
        } else {
            MediaClock rendererClock = (MediaClock) this.subtitle;
            return rendererClock.hasSkippedSilenceSinceLastCall();
        }
    }

    public void attachRenderer(Renderer renderer) {
        MediaClock rendererClock = renderer.getMediaClock();
        // A renderer without a clock, or with the clock already attached, changes nothing; a
        // second, different clock is rethrown unchecked as an ExoPlaybackException.
        if (rendererClock != null && rendererClock != this.subtitle) {
            if (this.subtitle == null) {
                this.subtitle = rendererClock;
                this.key = renderer;
                PlaybackParameters parameters = ((SpeedClock) this.title).speedParams;
                // A newly attached clock starts with the SpeedClock's current speed parameters.
                rendererClock.setPlaybackParameters(parameters);
            } else {
                throw sneakyThrow(ExoPlaybackException.createForUnexpected(new IllegalStateException("Multiple renderer media clocks enabled."), 1000));
            }
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        MediaClock rendererClock = (MediaClock) this.subtitle;
        if (rendererClock != null) {
            // An attached renderer clock decides the parameters; the SpeedClock's are used only
            // without one.
            return rendererClock.getPlaybackParameters();
        }
        return ((SpeedClock) this.title).speedParams;
    }

    public MediaSessionBuilder() {
    }


    public void setUseOwnClock(boolean value) {
        this.useOwnClock = value;
    }

    public void setIcon(IconCompat value) {
        this.icon = value;
    }

    public void setMuted(boolean value) {
        this.muted = value;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setTitle(CharSequence value) {
        this.title = value;
    }

    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Casts each field back to its builder type, so only instances filled through the setters can
     * be converted.
     */
    public MediaDescriptionData toMediaDescription() {
        MediaDescriptionData description = new MediaDescriptionData();
        description.title = (CharSequence) this.title;
        description.icon = (IconCompat) this.icon;
        description.key = (String) this.key;
        description.subtitle = (String) this.subtitle;
        description.useOwnClock = this.useOwnClock;
        description.muted = this.muted;
        return description;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
