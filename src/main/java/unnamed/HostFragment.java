package unnamed;

/** The fragment that the account screen stands on (a BaseFragment). */
public abstract class HostFragment extends BaseFragment {

    public HostFragment() {
    }

    /** A fragment whose view is inflated from the layout. */
    public HostFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
