package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Takes a payload of a stream (its bytes) with its time in microseconds. */
public interface PayloadConsumer {
    void onItemEvent(long timeUs, ParsableByteArray buffer);
}
