/*
 * Keeps the resumed result and a flag word for PlaybackSession.handle, and re-enters handle with
 * itself.
 */
package unnamed;

public final class SuspendContinuation14 extends vh1 {

    public final PlaybackSession owner;

    public int resultFlags;
    public Object result;
    public ChannelSession state;

    public SuspendContinuation14 (

            PlaybackSession owner,
            vh1 continuation

    ) {

        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object u ( Object result ) {

        this.result = result;
        // Sets the sign bit of resultFlags before re-entering handle and leaves the other bits
        // unchanged.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);

    }

}
