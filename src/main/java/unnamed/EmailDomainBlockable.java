package unnamed;

/**
 * An outcome of an access-block action on the admin access-blocks screen (an e-mail domain, e-mail
 * or IP blocked, updated or unblocked), which the screen reports and reloads its lists for.
 */
public interface EmailDomainBlockable {
}
