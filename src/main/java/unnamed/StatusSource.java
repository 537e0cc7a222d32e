package unnamed;

import com.fenbevex.tusky.entity.Status;

/** A status handed on to be shown as a list row (DispatchTask kind 16 maps it under the default display settings). */
public final class StatusSource {
    public final Status value;

    public StatusSource(Status value) {
        this.value = value;
    }
}
