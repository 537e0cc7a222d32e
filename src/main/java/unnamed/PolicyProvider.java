/*
 * Supplies a policy as a SuspendFlow through getPolicy.
 */
package unnamed;

public interface PolicyProvider {

  SuspendFlow getPolicy();
}
