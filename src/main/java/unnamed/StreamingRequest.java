package unnamed;

/**
 * A request a ModelHolder is made for: the source its renderer draws from.
 */
public final class StreamingRequest {
    public final Object source;

    public StreamingRequest(Object source) {
        this.source = source;
    }
}
