package unnamed;

/**
 * What an admin hub row shows beside its title: nothing, a counting spinner, or a count.
 */
public interface StatusType {
}
