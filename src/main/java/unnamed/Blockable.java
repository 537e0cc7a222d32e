package unnamed;

/**
 * A federation event about a domain (DisallowedDomain): the federation screen names it in its message.
 */
public interface Blockable {
}
