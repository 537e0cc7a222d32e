/*
 * Error result carrying one required handle, with equality, hash and text all built from it.
 */
package unnamed;

public final class NoSuchAccount implements ErrorResult {

    public final String handle;

    public NoSuchAccount(String handle) {
        super();
        // getClass() throws NullPointerException on a null handle, which keeps hashCode below from
        // failing later.
        handle.getClass();
        this.handle = handle;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof NoSuchAccount && DrawerUtils.equalsNullSafe(this.handle, ((NoSuchAccount) other).handle));
    }

    @Override
    public int hashCode() {
        return handle.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.concat("NoSuchAccount(handle=", this.handle, ")");
    }
}
