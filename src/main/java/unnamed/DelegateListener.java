package unnamed;

/** The account DAO's (DelegateHolder's) listener; it keeps the DAO it was made for. */
public final class DelegateListener {
    public final DelegateHolder holder;

    public DelegateListener(DelegateHolder holder) {
        this.holder = holder;
    }
}
