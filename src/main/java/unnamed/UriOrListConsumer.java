/*
 * Normalizes activity result output to a list: mode 0 wraps a single Uri in a one-element list,
 * and other modes pass a list through.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class UriOrListConsumer implements ActivityResultCallback {
    public final byte mode;
    public final UnaryFunction callback;

    public UriOrListConsumer(UnaryFunction function, byte mode) {
        this.mode = mode;
        this.callback = function;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri, as when the picker is cancelled, leaves the callback uncalled.
                if (uri != null) {
                    this.callback.invoke(CollectionUtils.singletonList(uri));
                    return;
                }
                return;
            default:
                List list = (List) obj;
                list.getClass();
                // An empty list is ignored, so the callback only ever receives a non-empty list.
                if (!list.isEmpty()) {
                    this.callback.invoke(list);
                    return;
                }
                return;
        }
    }
}
