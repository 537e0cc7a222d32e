/*
 * Pairs an AccountRepository2 host with a new GsonConverter, a kind-0 DelegateSink and a
 * DelegateListener that holds this holder.
 */
package unnamed;

public final class DelegateHolder implements Delegate {

    public final GsonConverter queue;
    public final DelegateListener listener;
    public final DelegateSink sink;
    public final AccountRepository2 host;

    public DelegateHolder(AccountRepository2 host) {
        this.host = host;
        this.queue = new GsonConverter();
        this.listener = new DelegateListener(this);
        this.sink = new DelegateSink((byte) 0);
    }
}
