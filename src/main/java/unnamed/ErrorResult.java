package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

/** Why an operation failed (NoSuchAccount, and the network and API error results). */
public interface ErrorResult {
    /** The failure as text for the user: the server's own message where it gave one. */
    default String resolve(Context context) {
        if (this instanceof ApiErrorResult && ((ApiErrorResult) this).getMessage() != null) {
            return ((ApiErrorResult) this).getMessage();
        }
        if (this == NetworkErrorResult.INSTANCE) {
            return context.getString(R.string.error_network);
        }
        return context.getString(R.string.error_generic);
    }
}
