package unnamed;

/**
 * Counts outputs still pending; a CounterTask calls notifyDone once the count reaches zero.
 */
public abstract class TrackOutputs {
    public int pending;

    public abstract void notifyDone(Object payload);
}
