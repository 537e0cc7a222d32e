/*
 * Runnable that forwards one playback event to an EventLogger reached through
 * owner.callback.host.eventLogger. The kind byte, fixed at construction, selects the event code
 * and the small callback object passed to sendEvent. Kinds 0 to 8 each have their own pair, and
 * any other kind falls to the default pair. The logger and the event time are looked up when run
 * executes, not when the runnable is created.
 */
package unnamed;

public final class EventRunnable implements Runnable {
  public final byte kind;
  public final HandlerDispatcher owner;

  /**
   * The typed constructors fix the kind by signature: this one gives 1, the single-long one 2, the
   * ImageSize one 8 and the String one 4.
   */
  public EventRunnable(HandlerDispatcher eventDispatcher, int i, long j, long j2) {
    this.kind = (byte) 1;
    this.owner = eventDispatcher;
  }

  public EventRunnable(HandlerDispatcher eventDispatcher, long j) {
    this.kind = (byte) 2;
    this.owner = eventDispatcher;
  }

  public EventRunnable(HandlerDispatcher eventDispatcher, ImageSize imageSize, ParseOptions parseOptions) {
    this.kind = (byte) 8;
    this.owner = eventDispatcher;
  }

  public EventRunnable(HandlerDispatcher eventDispatcher, String str, long j, long j2) {
    this.kind = (byte) 4;
    this.owner = eventDispatcher;
  }

  /**
   * Only this constructor takes the kind directly, so it is the way to reach kinds 0, 3, 5, 6 and
   * 7 and the default branch.
   */
  public EventRunnable(HandlerDispatcher dispatcher, Object owner, byte b) {
    this.kind = b;
    this.owner = dispatcher;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Every branch repeats the same steps: take the host's eventLogger, get the playback-info
    // event time, and call sendEvent with a fixed code and a new callback object.
    switch (this.kind) {
      case 0:
        HandlerDispatcher eventDispatcher = this.owner;
        SurfaceCallbacks surfaceCallbacks = eventDispatcher.callback;
        String str = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger2 = surfaceCallbacks.host.eventLogger;
        // The event time is read when run is called, so any delay before run shows up in the
        // recorded time.
        eventLogger2.sendEvent(eventLogger2.getPlaybackInfoEventTime(), 1032, new LibraryTaggedDispatcher((byte) 22));
        return;
      case 1:
        HandlerDispatcher eventDispatcher1 = this.owner;
        SurfaceCallbacks surfaceCallbacks2 = eventDispatcher1.callback;
        String str2 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger3 = surfaceCallbacks2.host.eventLogger;
        // Kinds 1, 2, 5, 7 and the default pass ExceptionHandler objects, each with its own tag.
        eventLogger3.sendEvent(eventLogger3.getPlaybackInfoEventTime(), 1011, new ExceptionHandler((byte) 4));
        return;
      case 2:
        HandlerDispatcher eventDispatcher2 = this.owner;
        SurfaceCallbacks surfaceCallbacks3 = eventDispatcher2.callback;
        String str3 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger4 = surfaceCallbacks3.host.eventLogger;
        eventLogger4.sendEvent(eventLogger4.getPlaybackInfoEventTime(), 1010, new ExceptionHandler((byte) 5));
        return;
      case 3:
        HandlerDispatcher eventDispatcher3 = this.owner;
        SurfaceCallbacks surfaceCallbacks4 = eventDispatcher3.callback;
        String str4 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger5 = surfaceCallbacks4.host.eventLogger;
        // Kinds 3, 6 and 8 pass Packet objects, tagged 8, 15 and 27.
        eventLogger5.sendEvent(eventLogger5.getPlaybackInfoEventTime(), 1029, new Packet((byte) 8));
        return;
      case 4:
        HandlerDispatcher eventDispatcher4 = this.owner;
        SurfaceCallbacks surfaceCallbacks5 = eventDispatcher4.callback;
        String str5 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger6 = surfaceCallbacks5.host.eventLogger;
        // Kinds 0 and 4 pass LibraryTaggedDispatcher objects, tagged 22 and 27.
        eventLogger6.sendEvent(eventLogger6.getPlaybackInfoEventTime(), 1008, new LibraryTaggedDispatcher((byte) 27));
        return;
      case 5:
        HandlerDispatcher eventDispatcher5 = this.owner;
        SurfaceCallbacks surfaceCallbacks6 = eventDispatcher5.callback;
        String str6 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger7 = surfaceCallbacks6.host.eventLogger;
        eventLogger7.sendEvent(eventLogger7.getPlaybackInfoEventTime(), 1012, new ExceptionHandler((byte) 7));
        return;
      case 6:
        HandlerDispatcher eventDispatcher6 = this.owner;
        SurfaceCallbacks surfaceCallbacks7 = eventDispatcher6.callback;
        String str7 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger8 = surfaceCallbacks7.host.eventLogger;
        eventLogger8.sendEvent(eventLogger8.getPlaybackInfoEventTime(), 1007, new Packet((byte) 15));
        return;
      case 7:
        HandlerDispatcher eventDispatcher7 = this.owner;
        SurfaceCallbacks surfaceCallbacks8 = eventDispatcher7.callback;
        String str8 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger9 = surfaceCallbacks8.host.eventLogger;
        eventLogger9.sendEvent(eventLogger9.getPlaybackInfoEventTime(), 1014, new ExceptionHandler((byte) 1));
        return;
      case 8:
        HandlerDispatcher eventDispatcher8 = this.owner;
        SurfaceCallbacks surfaceCallbacks9 = eventDispatcher8.callback;
        String str9 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger10 = surfaceCallbacks9.host.eventLogger;
        eventLogger10.sendEvent(eventLogger10.getPlaybackInfoEventTime(), 1009, new Packet((byte) 27));
        return;
      // Reached by kind 9 and by any byte outside 0 to 8, including negative values.
      default:
        HandlerDispatcher eventDispatcher9 = this.owner;
        SurfaceCallbacks surfaceCallbacks10 = eventDispatcher9.callback;
        String str10 = CacheUtil.DEFAULT_KEY;
        EventLogger eventLogger11 = surfaceCallbacks10.host.eventLogger;
        eventLogger11.sendEvent(eventLogger11.getPlaybackInfoEventTime(), 1031, new ExceptionHandler((byte) 2));
    }
  }
}
