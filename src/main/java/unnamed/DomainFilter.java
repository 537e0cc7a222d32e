package unnamed;

/**
 * A federation message about one domain (AllowedDomain): the federation screen turns it into its
 * text.
 */
public interface DomainFilter {
}
