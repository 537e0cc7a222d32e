/*
 * Builds an EntryFileStore for an account only when its stored permissions grant access and its
 * domain maps to capabilities for which a client holder resolves. Every failed step ends in null:
 * a null account, no access, no capabilities for the domain, or no client holder.
 */
package unnamed;

public final class ResourceResolver {
    public final PermissionStore cache;

    public final ClientCache provider;

    public ResourceResolver(final PermissionStore cache, final ClientCache provider) {
        // A null cache or provider throws NullPointerException at construction.
        cache.getClass();
        provider.getClass();

        this.cache = cache;
        this.provider = provider;
    }

    public final EntryFileStore resolve(final Account account) {
        EntryFileStore invoker;
        AdminPermissions permissions;
        ServerCapabilities capability;
        AccountHolder clientHolder;

        if (account != null) {
            permissions = cache.loadPermissions(account);

            if (permissions.hasAccess()) {
                final var that = provider;
                that.getClass();
                String domain = account.domain;

                // primaryExecutor maps the account's domain to capabilities, and the result is
                // cast to ServerCapabilities.
                capability = (ServerCapabilities) that.primaryExecutor.apply(domain);

                if (capability != null) {
                    clientHolder = that.resolveCall(account, capability);
                } else {
                    clientHolder = null;
                }

                if (clientHolder != null) {
                    invoker = new EntryFileStore(account, clientHolder, permissions);

                    // A store with no features is still returned when it is dirty; only a clean
                    // store with no features is dropped and gives null.
                    if (!(invoker.getPayload().hasNoFeatures() && !invoker.isDirty()))
                        return invoker;
                }
            }
        }

        return null;
    }
}
