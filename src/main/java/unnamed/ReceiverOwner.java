package unnamed;

import android.content.Context;

/**
 * What a SpanLayoutHelper registers its broadcast receiver with: the owner's context.
 */
public final class ReceiverOwner {
    public final Context context;

    public ReceiverOwner(Context context) {
        this.context = context;
    }
}
