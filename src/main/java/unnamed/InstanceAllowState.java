package unnamed;

/**
 * The instance pane's server as the allow list sees it: the federation area's details
 * (DomainInfo, null until loaded) and the server's restriction (its domain block, null where it
 * has none).
 */
public final class InstanceAllowState {
    public final DomainInfo domainInfo;
    public final CertificateEntry restriction;

    public InstanceAllowState(DomainInfo domainInfo, CertificateEntry restriction) {
        this.domainInfo = domainInfo;
        this.restriction = restriction;
    }
}
