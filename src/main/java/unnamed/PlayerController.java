/*
 * Playback control contract covering start, stop, pause, mute, release and access to the session,
 * which is typed as ThemeUtils.
 */
package unnamed;

public interface PlayerController {
    void start();
    void stop();
    ThemeUtils getSession();
    void setMuted(boolean z);
    void pause();
    void release();
}
