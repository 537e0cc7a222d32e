/*
 * Value object naming a collection, which both constructors set to "outbox"; equals, hashCode and
 * toString all use that field.
 */
package unnamed;

public final class LoadActivitiesRequest {
  private final String collection;

  /**
   * The int argument is ignored; the no-argument constructor delegates here with 0.
   */
  public LoadActivitiesRequest(int i) {
    collection = "outbox";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LoadActivitiesRequest)) return false;
    LoadActivitiesRequest that = (LoadActivitiesRequest) other;
    String a = this.collection;
    String b = that.collection;
    if (!Objects2.equalsNullSafe(a, b)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return this.collection.hashCode();
  }

  @Override
  public final String toString() {
    return StringUtils.concat("LoadActivitiesRequest(collection=", this.collection, ")");
  }

  public LoadActivitiesRequest() {
    this(0);
  }
}
