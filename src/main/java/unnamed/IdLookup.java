/*
 * Finds an account id by name by running a LookupQuery against the repository in a blocking call
 * and casting the result to Long.
 */
package unnamed;

public final class IdLookup {
    public final AccountRepository source;
    public final CacheStore converter;

    public IdLookup(AccountRepository source) {
        this.source = source;
        this.converter = new CacheStore((byte) 6);
    }

    public final Long findIdByName(String s) {
        return (Long) Coroutines2.performBlocking(this.source, true, false, new LookupQuery(s, (byte) 2));
    }
}
