package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

/** The text a failed load shows. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /**
     * The message for a load from the domain's server that failed: its reason's text (a network
     * failure or a general error), the generic error when the reason is not known.
     */
    public static String forError(Context context, String domain, LoadError error) {
        FailureReason reason = error.cause;
        return reason != null ? reason.text(context) : context.getString(R.string.error_generic);
    }
}
