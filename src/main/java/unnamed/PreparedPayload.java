package unnamed;

/** An input with the options it was prepared with, ready for PayloadProcessor.submit. */
public final class PreparedPayload {
    public final ProcessorInput input;
    public final ProcessorOptions options;

    public PreparedPayload(ProcessorInput input, ProcessorOptions options) {
        this.input = input;
        this.options = options;
    }
}
