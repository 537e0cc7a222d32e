/*
 * Immutable snapshot of server hardware and software facts: CPU model and core count, memory and
 * disk totals and usage, and node and database versions. Any field may be null. equals, hashCode
 * and toString cover all eight fields in declaration order.
 */
package unnamed;

public final class ServerHealth {


    public final String cpuModel;

    /**
     * Boxed, so a core count can stay null rather than becoming 0.
     */
    public final Integer cpuCores;

    /**
     * Totals and used amounts are stored as given; no check ties a used value to its total.
     */
    public final Long memoryTotal;

    public final Long memoryUsed;

    public final Long diskTotal;

    public final Long diskUsed;

    public final String nodeVersion;

    public final String databaseVersion;

    /**
     * No argument is checked, so any field can be null, including all eight at once.
     */
    public ServerHealth(String cpuModel, Integer
            cpuCores, Long memoryTotal, Long memoryUsed, Long diskTotal, Long
                                 diskUsed, String nodeVersion, String databaseVersion) {
        this.cpuModel = cpuModel;
        this.cpuCores = cpuCores;
        this.memoryTotal = memoryTotal;
        this.memoryUsed = memoryUsed;
        this.diskTotal = diskTotal;
        this.diskUsed = diskUsed;
        this.nodeVersion = nodeVersion;
        this.databaseVersion = databaseVersion;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ServerHealth)) {
            return false;
        } else {
            ServerHealth health = (ServerHealth)other;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (!DrawerUtils.equalsNullSafe(this.cpuModel, health.cpuModel)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.cpuCores, health.cpuCores)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.memoryTotal, health.memoryTotal)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.memoryUsed, health.memoryUsed)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.diskTotal, health.diskTotal)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.diskUsed, health.diskUsed)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.nodeVersion, health.nodeVersion)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.databaseVersion, health.databaseVersion);
            }
        }
    }

    @Override
    public final int hashCode() {
        String text = this.cpuModel;
        // Null fields count as 0. Each earlier field is multiplied by one more 31, so a lone
        // cpuModel m hashes to m.hashCode() * 31^7 (27512614111), wrapped to int.
        int hash = (text != null) ? text.hashCode() : 0;
        Integer cores = this.cpuCores;
        hash = (hash * 31 + ((cores != null) ? cores.hashCode() : 0)) * 31;
        Long amount = this.memoryTotal;
        // Long.hashCode folds the high and low 32 bits together with XOR.
        hash = (hash + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.memoryUsed;
        hash = (hash + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.diskTotal;
        hash = (hash + ((amount != null) ? amount.hashCode() : 0)) * 31;
        amount = this.diskUsed;
        hash = (hash + ((amount != null) ? amount.hashCode() : 0)) * 31;
        text = this.nodeVersion;
        hash = (hash + ((text != null) ? text.hashCode() : 0)) * 31;
        text = this.databaseVersion;
        return hash + ((text != null) ? text.hashCode() : 0);
    }


    @Override
    public final String toString() {
        // Null fields print as the text null.
        return "ServerHealth(cpuModel=" + this.cpuModel + ", cpuCores=" + this.cpuCores + ", memoryTotal=" + this.memoryTotal + ", memoryUsed=" + this.memoryUsed + ", diskTotal=" + this.diskTotal + ", diskUsed=" + this.diskUsed + ", nodeVersion=" + this.nodeVersion + ", databaseVersion=" + this.databaseVersion + ")";
    }
}
