/*
 * Value holder describing a queue: its name, a map of Long counts keyed by string, and a nullable
 * paused flag, with equality, hashing and a debug string over all three.
 */
package unnamed;

import java.util.Map;

public final class QueueState {
  private String name;
  private Map<String, Long> counts;
  private Boolean isPaused;

  /**
   * The map is returned as stored, raw-typed, and may be null.
   */
  public final Map getCounts() {
    return counts;
  }

  public final String getName() {
    return name;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof QueueState)) {
      return false;
    } else {
      QueueState state = (QueueState) other;
      if (!DrawerUtils.equalsNullSafe(name, state.name)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(counts, state.counts)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(isPaused, state.isPaused)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // name must be non-null here, whereas equals tolerates null; counts and isPaused may be null
    // and then add 0.
    int result = name.hashCode() * 31;
    Map<String, Long> counts = this.counts;
    int hash = 0;
    if (counts != null) {
      hash = counts.hashCode();
    }

    // Result is (name hash times 31 plus counts hash) times 31 plus the paused hash.
    result = (result + hash) * 31;
    Boolean paused = this.isPaused;
    int hashCode = 0;
    if (paused != null) {
      hashCode = paused.hashCode();
    }

    return result + hashCode;
  }

  @Override
  public String toString() {
    String name = this.name;
    Map counts = this.counts;
    Boolean paused = this.isPaused;
    // The label reads MkQueue.
    return "MkQueue(name=" + name + ", counts=" + counts + ", isPaused=" + paused + ")";
  }
}
