/*
 * Wraps a MediaFragment as a no-argument callback: invoking it calls refresh on the host and
 * returns the shared UnitObject instance.
 */
package unnamed;

public final class CallbackAction implements Provider2<UnitObject> {
  public final byte mode;
  public final MediaFragment host;

  @Override
  public final UnitObject invoke() {
    final UnitObject unit = UnitObject.instance;

    // Both branches run the same steps, so the mode byte does not change the outcome.
    switch (mode) {
      case 0: {
        Object factory = MediaFragment.FACTORY;
        host.refresh();
        return unit;
      }
      default: {
        Object factory = MediaFragment.FACTORY;
        host.refresh();
        return unit;
      }
    }
  }

  public CallbackAction(final MediaFragment host, final byte mode) {
    this.mode = mode;
    this.host = host;
  }
}
