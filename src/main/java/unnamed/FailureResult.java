/*
 * A work result carrying output Data, which is fixed to Data.EMPTY at construction. Equality and
 * hashing depend only on that data and on the exact class, so any two instances compare equal.
 */
package unnamed;

import androidx.work.Data;

public final class FailureResult extends WorkResult {
    public final Data outputData;

    public FailureResult() {
        Data data = Data.EMPTY;
        this.outputData = data;
    }

    public final Data getOutputData() {
        return this.outputData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the exact class rather than using instanceof, so a different WorkResult
        // subclass holding the same data is never equal.
        if (obj != null && FailureResult.class == obj.getClass()) {
            return this.outputData.equals(((FailureResult) obj).outputData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the class name into the hash so it differs from the hash of the bare Data.
        return this.outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
