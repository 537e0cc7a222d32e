/*
 * Holds an Account, a name and a Retrofit instance, all fixed at construction, alongside an
 * AccountHolder and a ServerCapabilities that start null and are filled in later through the
 * setters.
 */
package unnamed;

import retrofit2.Retrofit;

public final class Session {
    public final Account context;
    /**
     * Null until setDispatcher is called, so getDispatcher can return null before then.
     */
    public AccountHolder dispatcher;
    /**
     * Null until setCallback is called, so getCallback can return null before then.
     */
    public ServerCapabilities callback;
    public final Retrofit dataSource;
    public final String name;

    public Session(final Account context, final String name, final Retrofit bridge) {
        super();
        this.context = context;
        this.name = name;
        this.dataSource = bridge;
    }

    public final Account getContext() {
        return this.context;
    }

    public final AccountHolder getDispatcher() {
        return this.dispatcher;
    }

    public final ServerCapabilities getCallback() {
        return this.callback;
    }

    public final Retrofit getDataSource() {
        return this.dataSource;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDispatcher(final AccountHolder eventType) {
        this.dispatcher = eventType;
    }

    public final void setCallback(final ServerCapabilities listener) {
        this.callback = listener;
    }
}
