package unnamed;

import android.os.Parcelable;

import com.fenbevex.tusky.entity.Status;

/** Whether a post's interaction policy (InteractionPolicy, kept as the Parcelable it is) can go with a visibility. */
public final class PolicyMatcher {
    private PolicyMatcher() {
    }

    /**
     * No file of the first commit states which visibilities a policy rules out, so a policy allows
     * any visibility but UNKNOWN.
     */
    public static boolean allows(Parcelable policy, Status.Visibility visibility) {
        return visibility != null && visibility != Status.Visibility.UNKNOWN;
    }
}
