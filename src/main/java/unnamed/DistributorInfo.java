package unnamed;

/** A push distributor as the registrations' database keeps it (a row of "distributors"): its name and whether it acknowledged the app. */
public final class DistributorInfo {
    public final String name;
    public final boolean ack;

    public DistributorInfo(String name, boolean ack) {
        this.name = name;
        this.ack = ack;
    }

    public String getName() {
        return name;
    }

    public boolean isAcknowledged() {
        return ack;
    }
}
