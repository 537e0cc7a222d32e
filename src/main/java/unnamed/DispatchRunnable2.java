/*
 * Runs one deferred action, chosen by kind, on a stored target with a stored int. Kind 0 reports
 * the int as progress to a media delegate's listener. Kind 1 calls m0 on a panel's RecyclerView,
 * and any other kind calls m0 on the target itself.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class DispatchRunnable2 implements Runnable {
    public final byte kind;
    public final int value;
    public final Object target;

    public DispatchRunnable2(Object target, int i, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CompatUtils2 compatUtils2 = (CompatUtils2) ((StatusMediaDelegate) this.target).progressListener;
                // The listener may be absent, in which case the progress update is dropped.
                if (compatUtils2 != null) {
                    compatUtils2.onProgressChanged(this.value);
                }
                break;
            case 1:
                ((DatePickerPanel) this.target).recyclerView.m0(this.value);
                break;
            default:
                ((RecyclerView) this.target).m0(this.value);
                break;
        }
    }

    /**
     * This constructor always uses kind 2, so run takes the default branch and treats the target
     * as a RecyclerView.
     */
    public DispatchRunnable2(int i, ContentRecyclerView recyclerView) {
        this.kind = (byte) 2;
        this.value = i;
        this.target = recyclerView;
    }
}
