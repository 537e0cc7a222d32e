/*
 * Passes AudioTrack stream events to the pool held in the owner's tertiary field. Each event posts
 * a dispatcher task tagged 8 for data requests and tear-down, and 9 for end of presentation.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventListener extends AudioTrack.StreamEventCallback {
  public final MultiRoleHolder owner;

  public AudioTrackEventListener(MultiRoleHolder multiRoleHolder) {
    this.owner = multiRoleHolder;
  }

  public final void onDataRequest(AudioTrack audioTrack, int i) {
    AudioPlayerPool pool = (AudioPlayerPool) this.owner.tertiary;
    pool.dispatcher.post(-1, new LibraryTaggedDispatcher((byte) 8));
  }

  public final void onPresentationEnded(AudioTrack audioTrack) {
    AudioPlayerPool pool = (AudioPlayerPool) this.owner.tertiary;
    pool.dispatcher.post(-1, new LibraryTaggedDispatcher((byte) 9));
  }

  @Override
  public final void onTearDown(AudioTrack audioTrack) {
    AudioPlayerPool pool = (AudioPlayerPool) this.owner.tertiary;
    pool.dispatcher.post(-1, new LibraryTaggedDispatcher((byte) 8));
  }
}
