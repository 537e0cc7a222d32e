package unnamed;

/** The fragment that the media, direct-message and instance-list screens stand on (a BaseFragment). */
public abstract class BaseFragment2 extends BaseFragment {

    public BaseFragment2() {
    }

    /** A fragment whose view is inflated from the layout. */
    public BaseFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }
}
