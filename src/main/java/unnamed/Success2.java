/*
 * A work success result that carries empty output Data. It equals another result only if that
 * result is of the exact same class and has equal data.
 */
package unnamed;

import androidx.work.Data;

public final class Success2 extends WorkResult {

    public final Data mOutputData;

    public Success2() {
        this.mOutputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (Success2.class != o.getClass()) {
                return false;
            }
            return this.mOutputData.equals(((Success2) o).mOutputData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the class name's hash into the data's hash, so results of other classes with the
        // same data usually hash differently.
        return this.mOutputData.hashCode() + (Success2.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + this.mOutputData + '}';
    }
}
