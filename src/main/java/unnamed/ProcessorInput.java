package unnamed;

import java.io.Serializable;

/** What a PayloadProcessor prepares and submits (ProcessorSubmitJob's case). */
public interface ProcessorInput extends Serializable {
}
