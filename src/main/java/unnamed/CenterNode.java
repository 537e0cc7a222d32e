/*
 * Math layout node that centers a list of MathSpec children. Two nodes are equal exactly when
 * their child lists are equal, and the hash and text form also come from that list.
 */
package unnamed;

import java.util.List;

public final class CenterNode implements MathSpec {
  public final List<MathSpec> children;

  public CenterNode(List<MathSpec> children) {
    this.children = children;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CenterNode)) {
      return false;
    }
    return DrawerUtils.equalsNullSafe(this.children, ((CenterNode) other).children);
  }

  @Override
  public final int hashCode() {
    return this.children.hashCode();
  }

  @Override
  public final String toString() {
    return ApiErrorFactory.describe("Center(children=", ")", this.children);
  }
}
