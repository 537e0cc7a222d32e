package unnamed;

/**
 * What a domain dialog (DialogBuilders.show) hands its callback: the domain typed, the type chosen
 * (null when the dialog offers none), the comments (null when not asked) and the switch's state.
 * Written from its callers (FederationActions names it so; AdminAccessBlocksHandler's DomainRequest
 * reads its domain and switch).
 */
public final class DomainInput extends DomainRequest {
    public final SubscriptionType type;
    public final String publicComment;
    public final String privateComment;

    public DomainInput(String domain, SubscriptionType type, String publicComment, String privateComment, boolean enabled) {
        super(domain, enabled);
        this.type = type;
        this.publicComment = publicComment;
        this.privateComment = privateComment;
    }
}
