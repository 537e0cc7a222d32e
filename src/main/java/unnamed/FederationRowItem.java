package unnamed;

/** An IP address row of the moderation pane: the row to show and the address it is for. Keyed as "ip " plus the address. */
public final class FederationRowItem implements KeyedItem2 {
    public final AdminRow ip;
    public final String address;

    public FederationRowItem(AdminRow ip, String address) {
        this.ip = ip;
        this.address = address;
    }

    @Override
    public String getKey() {
        return "ip " + address;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof FederationRowItem
                && ip.equals(((FederationRowItem) other).ip) && address.equals(((FederationRowItem) other).address);
    }

    @Override
    public int hashCode() {
        return ip.hashCode() * 31 + address.hashCode();
    }

    @Override
    public String toString() {
        return "Ip(ip=" + ip + ", address=" + address + ")";
    }
}
