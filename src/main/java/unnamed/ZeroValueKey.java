/*
 * All instances equal one another and share one constant hash code, so any two act as the same map
 * key.
 */
package unnamed;

public final class ZeroValueKey {
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other != null && ZeroValueKey.class == other.getClass() && Float.compare(0.0f, 0.0f) == 0) {
      return true;
    }
    return false;
  }

  public final int hashCode() {
    int result = Float.floatToIntBits(0.0f) + 16337;
    return result;
  }
}
