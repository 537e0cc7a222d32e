/*
 * Value object with an id and an error message, both initialized to null. Equality compares the
 * fields null-safely, and the hash is 31 times the id hash plus the error hash, with null counting
 * as 0.
 */
package unnamed;

public final class PleromaReportError {
    private final String id = null;
    private final String error = null;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaReportError)) {
            return false;
        }
        PleromaReportError pleromaReportError = (PleromaReportError) obj;
        if (!DrawerUtils.equalsNullSafe(this.id, pleromaReportError.id)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.error, pleromaReportError.error);
    }

    @Override
    public final int hashCode() {
        String str = this.id;
        // Example: id "a" (hash 97) with a null error gives 97 * 31 = 3007.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.error;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringUtils.concat("PleromaReportError(id=", this.id, ", error=", this.error, ")");
    }
}
