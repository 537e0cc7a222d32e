/*
 * Adds nothing to BaseFragment and only declares an abstract subtype of it.
 */
package unnamed;

public abstract class ExtendedBase extends BaseFragment {
}
