/*
 * Adapts one of two SecondPageFragment callbacks into a suspend function, chosen by kind. Kind 0
 * takes a Boolean sending flag and toggles the controls and the progress bar. Any other kind takes
 * a Throwable and shows a snackbar with a retry action. getSource builds a function reference to
 * showSending or showError, and equals and hashCode both go through it, so adapters of the same
 * kind over the same fragment compare equal.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;
import android.view.View;

import java.io.IOException;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;

public final class ProgressOrErrorAdapter implements SuspendFunction2, SourceProvider {
    /**
     * 0 selects the sending-state branch, and every other value selects the error branch.
     */
    public final byte kind;
    public final SecondPageFragment fragment;

    public ProgressOrErrorAdapter(SecondPageFragment progressFragment, byte b) {
        this.kind = b;
        this.fragment = progressFragment;
    }

    @Override
    public final kotlin.Function getSource() {
        switch (this.kind) {
            case 0:
                // Used only for identity; it names the fragment method that this kind stands for.
                return new AdaptedFunctionReference(2, this.fragment, SecondPageFragment.class, "showSending", "showSending(Z)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.fragment, SecondPageFragment.class, "showError", "showError(Ljava/lang/Throwable;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // The other object must implement both interfaces; then the two function
                // references are compared, and these carry the receiver fragment and the method
                // name.
                if (!(obj instanceof SuspendFunction2) || !(obj instanceof SourceProvider)) {
                    z = false;
                } else {
                    z = DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) obj).getSource());
                }
                return z;
            default:
                if (!(obj instanceof SuspendFunction2) || !(obj instanceof SourceProvider)) {
                    z = false;
                } else {
                    z = DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) obj).getSource());
                }
                return z;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashes the same reference that equals compares, which keeps the two consistent.
                return getSource().hashCode();
            default:
                return getSource().hashCode();
        }
    }

    @Override
    public final Object invoke(Object obj, Continuation resultSource) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SecondPageFragment.Companion bindings = SecondPageFragment.Companion;
                // A true flag (sending) disables the send, content, reply and cancel controls and
                // shows the progress bar; false reverses both. XOR with true is plain negation.
                this.fragment.getBinding().sendButton.setEnabled(!((Boolean) obj).booleanValue());
                this.fragment.getBinding().contentView.setEnabled(((Boolean) obj).booleanValue() ^ true);
                this.fragment.getBinding().replyField.setEnabled(((Boolean) obj).booleanValue() ^ true);
                this.fragment.getBinding().cancelButton.setEnabled(((Boolean) obj).booleanValue() ^ true);
                MiscUtils.setVisibleOrGone(this.fragment.getBinding().progressBar, booleanValue);
                return UnitObject.instance;
            default:
                Throwable th = (Throwable) obj;
                SecondPageFragment.Companion bindings2 = SecondPageFragment.Companion;
                View contentView = this.fragment.getBinding().contentView;
                int i;
                // An IOException picks the network error message, and any other throwable picks
                // the generic one.
                if (!(th instanceof IOException)) {
                    i = R.string.error_generic;
                } else {
                    i = R.string.error_network;
                }
                // Duration 0 is Snackbar.LENGTH_LONG, and the snackbar is anchored to the content
                // view.
                Snackbar snackbar = Snackbar.make(contentView, contentView.getResources().getText(i), 0);
                // The retry action hands off to a ProgressRetryListener of kind 2 bound to the same
                // fragment.
                snackbar.setAction(R.string.action_retry, new ProgressRetryListener(this.fragment, (byte) 2));
                snackbar.show();
                return UnitObject.instance;
        }
    }
}
