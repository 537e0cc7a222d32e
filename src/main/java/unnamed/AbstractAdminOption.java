/*
 * Abstract subtype of AdminOptionBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractAdminOption extends AdminOptionBase {
}
