package unnamed;

import android.view.View;
import android.view.ViewStub;

/**
 * A view of a row that may still be a ViewStub: it is inflated the first time it is asked for, and
 * the consumer is handed each real view once (at once for a view that is already real).
 */
public final class StatusRequest {
    public final Class type;
    public final Function1 consumer;
    public View view;

    public StatusRequest(View parent, int id, Class type, Function1 consumer) {
        this.type = type;
        this.consumer = consumer;
        this.view = parent.findViewById(id);
        if (view != null && !(view instanceof ViewStub)) {
            consumer.invoke(type.cast(view));
        }
    }

    /** The view, inflated if it was still a stub; null if the row has no such view. */
    public View getInflatedView() {
        if (view instanceof ViewStub) {
            view = (View) type.cast(((ViewStub) view).inflate());
            consumer.invoke(view);
        }
        return view == null ? null : (View) type.cast(view);
    }

    /** The view if it is real; null while it is still a stub. */
    public View getViewIfInflated() {
        return view == null || view instanceof ViewStub ? null : (View) type.cast(view);
    }

    /** The same as getViewIfInflated: the view if it is real, never inflating it. */
    public View getOrNull() {
        return getViewIfInflated();
    }
}
