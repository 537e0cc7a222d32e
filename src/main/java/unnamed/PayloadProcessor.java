package unnamed;

import kotlin.coroutines.Continuation;

/**
 * What prepares an input with its options and submits the prepared payload at a time
 * (ProcessorSubmitJob); the continuation comes last.
 */
public interface PayloadProcessor {
    /** The caller's continuation is the last argument, passed as it is (not as a Kotlin suspend call). */
    Object submit(PreparedPayload payload, long time, Object continuation);

    /** The input and its options, prepared for the processor to submit. */
    static Object prepare(ProcessorInput input, PayloadProcessor processor, ProcessorOptions options, Continuation continuation) {
        return new PreparedPayload(input, options);
    }
}
