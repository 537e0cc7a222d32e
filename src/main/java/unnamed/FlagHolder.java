/*
 * Immutable BaseModel subclass carrying one boolean flag fixed at construction.
 */
package unnamed;

public final class FlagHolder extends BaseModel {

  public FlagHolder(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean enabled;
}
