/*
 * Shows an error toast from the owner fragment. Mode 0 shows a short generic message; any other
 * mode shows a long message built from the Throwable it receives. Each call returns Unit without
 * suspending.
 */
package unnamed;

import android.widget.Toast;

import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;

public final class ToastErrorHandler implements SuspendFunction2 {
    public final byte mode;
    public final EmojiReactionController owner;

    public ToastErrorHandler(EmojiReactionController emojiReactionController, byte b) {
        this.mode = b;
        this.owner = emojiReactionController;
    }

    @Override
    public final Object invoke(Object obj, Continuation resultSource) {
        UnitObject unitObject = UnitObject.instance;
        BaseFragment baseFragment = this.owner;
        switch (mode) {
            case 0:
                // Duration 0 is Toast.LENGTH_SHORT, and the incoming argument is ignored in this
                // mode.
                Toast.makeText(baseFragment.getContext(), R.string.error_generic, 0).show();
                return unitObject;
            default:
                Throwable throwable = (Throwable) obj;
                // Duration 1 is Toast.LENGTH_LONG. requireContext throws IllegalStateException
                // when the fragment is not attached.
                Toast.makeText(baseFragment.getContext(), AndroidCompat.translationErrorMessage(baseFragment.requireContext(), throwable), 1).show();
                return unitObject;
        }
    }
}
