package unnamed;

/**
 * A push distributor's token for an instance: a row of the "tokens" table.
 */
public final class DistributorRecord {
    public final String distributor;
    public final String connectorToken;

    public DistributorRecord(String distributor, String connectorToken) {
        this.distributor = distributor;
        this.connectorToken = connectorToken;
    }
}
