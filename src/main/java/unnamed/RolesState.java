package unnamed;

/**
 * A state of the admin roles screen: RolesLoaded with the roles, or Done.
 */
public interface RolesState {
}
