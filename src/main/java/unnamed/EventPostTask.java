/*
 * Reports through the owner's event logger event 1033, carrying the playback event time, the
 * renderer index, that renderer's kind byte and the stored flag.
 */
package unnamed;

public final class EventPostTask implements Runnable {
  public final FocusHost owner;
  public final int index;
  public final boolean flag;

  public EventPostTask(FocusHost controller, int index, boolean flag) {
    this.owner = controller;
    this.index = index;
    this.flag = flag;
  }

  @Override
  public final void run() {
    FocusHost controller = this.owner;
    EventLogger sender = controller.eventLogger;
    RendererHolder[] rendererHolders = controller.renderers;
    int rendererIndex = this.index;
    // The holder at index must contain a BaseRenderer, or the cast throws ClassCastException.
    BaseRenderer renderer = (BaseRenderer) rendererHolders[rendererIndex].renderer;
    byte rendererType = renderer.kind;
    PlaybackPositionPair eventTime = sender.getPlaybackInfoEventTime();
    Packet model = new Packet(eventTime, rendererIndex, rendererType, this.flag);
    sender.sendEvent(eventTime, 1033, model);
  }
}
