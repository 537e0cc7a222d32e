/*
 * Immutable pairing of a display label with a no-argument callback, with equals, hashCode and
 * toString built from both fields.
 */
package unnamed;

public final class AdminRowAction {
  public final String label;
  public final kotlin.jvm.functions.Function0 run;

  public AdminRowAction(kotlin.jvm.functions.Function0 run, String label) {
    this.label = label;
    this.run = run;
  }

  public final boolean equals(Object obj) {
    // The same reference is equal at once; otherwise the other object must be an AdminRowAction
    // whose label and callback are both equal, and callback equality is whatever that Function0
    // defines.
    if (this != obj) {
      if (obj instanceof AdminRowAction) {
        AdminRowAction adminRowAction = (AdminRowAction) obj;
        if (this.label.equals(adminRowAction.label)
            && this.run.equals(adminRowAction.run)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Folds as label hash times 31 plus callback hash, so it agrees with equals.
    return this.run.hashCode() + (this.label.hashCode() * 31);
  }

  public final String toString() {
    return "AdminRowAction(label=" + this.label + ", run=" + this.run + ")";
  }
}
