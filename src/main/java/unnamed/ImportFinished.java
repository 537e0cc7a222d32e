/*
 * Immutable SettingsTransferState for a finished import. It carries one flag telling whether
 * anything was imported, and equality, hashCode and toString depend only on that flag.
 */
package unnamed;

// Import finished; tells whether anything was imported.
public final class ImportFinished implements SettingsTransferState {
    public final boolean imported;

    public ImportFinished(boolean imported) {
        this.imported = imported;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ImportFinished) {
                ImportFinished other = (ImportFinished) object;
                if (imported == other.imported) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(imported);
    }

    @Override
    public final String toString() {
        // The printed text uses the short name Finished.
        return "Finished(imported=" + imported + ")";
    }
}
