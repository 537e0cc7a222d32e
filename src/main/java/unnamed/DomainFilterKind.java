/*
 * Six filter categories as enum constants, whose ordinals follow declaration order.
 */
package unnamed;

public enum DomainFilterKind {
    EMAIL_DOMAINS,
    EMAIL_DOMAIN_APPROVAL,
    IPS,
    IP_EDIT,
    CANONICAL_EMAILS,
    HEADER_FILTERS
}
