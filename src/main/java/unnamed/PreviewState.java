/*
 * Settings-transfer state that holds the preview details; equals and hashCode depend on the
 * details alone.
 */
package unnamed;

public final class PreviewState implements SettingsTransferState {
    public final SettingsTransferPreview details;

    public PreviewState(SettingsTransferPreview details) {
        // details has to be non-null, because hashCode and equals call methods on it directly.
        this.details = details;
    }

    /** The details the preview shows now. */
    public final SettingsTransferPreview current() {
        return this.details;
    }

    public String toString() {
        return "Preview(details=" + this.details + ")";
    }

    public int hashCode() {
        return this.details.hashCode();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Another PreviewState is equal when its details are equal; any other type never is.
            if (obj instanceof PreviewState) {
                PreviewState previewstate = (PreviewState)obj;
                if (this.details.equals(previewstate.details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
