/*
 * Runs a retry on the fragment's query holder when one exists and returns the shared unit object.
 * The default kind first hides the binding's view.
 */
package unnamed;

public final class FragmentLambda implements Provider2 {
    public final byte kind;
    public final AccountBlockHandler fragment;

    public FragmentLambda(final AccountBlockHandler fragment, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 only retries; every other kind also hides the view before retrying.
        switch (this.kind) {
            case 0:
                final WindowMetricsHelper helper = AccountBlockHandler.LOG_TAG;
                final QueryStateHolder holder;
                // The holder may be null, in which case no retry happens, but the unit result is
                // still returned.
                if ((holder = this.fragment.getBindingHolder().queryHolder) != null) {
                    holder.retry();
                }
                return UnitObject.instance;
            default:
                final WindowMetricsHelper helper2 = AccountBlockHandler.LOG_TAG;
                // Visibility 8 is View.GONE, so the view is hidden and also takes no layout space.
                this.fragment.getBinding().view.setVisibility(8);
                final QueryStateHolder holder2;
                if ((holder2 = this.fragment.getBindingHolder().queryHolder) != null) {
                    holder2.retry();
                }
                return UnitObject.instance;
        }
    }
}
