/*
 * Immutable value pairing a distributor string with an instance string, compared, hashed and
 * printed by both fields.
 */
package unnamed;

public final class DistributorInstance {
    public final String distributor;
    public final String instance;

    public DistributorInstance(String distributor, String instance) {
        this.distributor = distributor;
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DistributorInstance)) {
            return false;
        }
        DistributorInstance distributorInstance = (DistributorInstance) obj;
        // Both fields must be equal for two instances to match.
        return this.distributor.equals(distributorInstance.distributor) && this.instance.equals(distributorInstance.instance);
    }

    @Override
    public final int hashCode() {
        // Distributor hash times 31 plus instance hash, so equal pairs always give equal hashes.
        return this.instance.hashCode() + (this.distributor.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Instance(distributor=" + this.distributor + ", instance=" + this.instance + ")";
    }
}
