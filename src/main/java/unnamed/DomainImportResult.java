/*
 * Holds the outcome of a domain import: the list of imported domains, the list of failed ones and
 * an optional reason, with equality, hashing and text output built over all three fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DomainImportResult {
    public final ArrayList imported;
    public final List failed;
    public final String reason;

    public DomainImportResult(ArrayList imported, List failed, String reason) {
        this.imported = imported;
        this.failed = failed;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this != object) {
            if (object instanceof DomainImportResult) {
                DomainImportResult other = (DomainImportResult)object;
                // Both lists are compared with equals, so the same items in a different order are
                // not equal; reason is compared null-safely.
                bl = this.imported.equals(other.imported) && this.failed.equals(other.failed) && DrawerUtils.equalsNullSafe(this.reason, other.reason);
            } else {
                bl = false;
            }
        } else {
            bl = true;
        }

        return bl;
    }

    @Override
    public final int hashCode() {
        // The imported list's hash times 31 is combined with the failed list through
        // HashUtils.mix, and then the reason's hash is added, or 0 when the reason is null.
        int n = HashUtils.mix(this.imported.hashCode() * 31, 31, this.failed);
        String string2 = this.reason;
        if (string2 == null) {
            return n + 0;
        }
        return n + string2.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The text label is "DomainImport", not the class name.
        stringBuilder.append("DomainImport(imported=");
        stringBuilder.append(this.imported);
        stringBuilder.append(", failed=");
        stringBuilder.append(this.failed);
        stringBuilder.append(", reason=");
        return TextBuilders.finish(stringBuilder, this.reason, ")");
    }
}
