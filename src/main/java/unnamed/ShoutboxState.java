/*
 * Immutable snapshot of a shoutbox screen: the item list, connection flags for live, connecting,
 * refused and loaded, an optional failure reason and its text, an optional starting point, and a
 * limit. Equality, hashing and the string form are built from fields, and two constructors differ
 * only in whether the failure text is supplied.
 */
package unnamed;

import java.util.ArrayList;

public final class ShoutboxState {
  public final boolean connecting;
  public final FailureReason failure;
  public final boolean live;
  public final boolean loaded;
  public final Long shownFrom;
  public final boolean refused;
  public final int limit;
  public final ArrayList items;
  /** The failure's own text (the socket's error), which the banner over listed messages shows; it goes with failure, so equals leaves it out. */
  public final String failureDetail;

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShoutboxState) {
        ShoutboxState state = (ShoutboxState)other;
        // Items must be non-null; failure is compared by identity and shownFrom null-safely, and
        // all eight conditions must hold for equality.
        if (this.items.equals(state.items) && this.live == state.live && this.connecting == state.connecting && this.failure == state.failure && this.refused == state.refused && DrawerUtils.equalsNullSafe(this.shownFrom, state.shownFrom) && this.limit == state.limit && this.loaded == state.loaded) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // The hash folds in the same eight fields as equals, in the order items, live, connecting,
    // failure, refused, shownFrom, limit, loaded, each step using multiplier 31, so equal states
    // hash alike.
    int result = this.items.hashCode();
    result = StringFormatter.hashBoolean(result * 31, 31, this.live);
    result = StringFormatter.hashBoolean(result, 31, this.connecting);
    FailureReason failure = this.failure;
    // A null failure adds 0 to the hash.
    int failureHash = 0;
    if (failure != null) {
      failureHash = failure.hashCode();
    }

    result = StringFormatter.hashBoolean((result + failureHash) * 31, 31, this.refused);
    Long shown = this.shownFrom;
    // A null shownFrom adds 0 to the hash.
    int shownHash = 0;
    if (shown != null) {
      shownHash = shown.hashCode();
    }

    result = StringFormatter.hashInt(this.limit, (result + shownHash) * 31, 31);
    // loaded is added last without a further multiplication.
    return Boolean.hashCode(this.loaded) + result;
  }

  @Override
  public String toString() {
    ArrayList items = this.items;
    boolean live = this.live;
    boolean connecting = this.connecting;
    FailureReason failure = this.failure;
    boolean refused = this.refused;
    Long shownFrom = this.shownFrom;
    int limit = this.limit;
    boolean loaded = this.loaded;
    // failureDetail is not printed here either.
    return "ShoutboxState(items=" + items + ", live=" + live + ", connecting=" + connecting + ", failure=" + failure + ", refused=" + refused + ", shownFrom=" + shownFrom + ", limit=" + limit + ", loaded=" + loaded + ")";
  }

  public ShoutboxState(ArrayList items, boolean live, boolean connecting, FailureReason failure, boolean refused, Long shownFrom, int limit, boolean loaded) {
    // Callers without error text get a full state whose failureDetail is null.
    this(items, live, connecting, failure, refused, shownFrom, limit, loaded, null);
  }

  public ShoutboxState(ArrayList items, boolean live, boolean connecting, FailureReason failure, boolean refused, Long shownFrom, int limit, boolean loaded, String failureDetail) {
    this.failureDetail = failureDetail;
    this.items = items;
    this.live = live;
    this.connecting = connecting;
    this.failure = failure;
    this.refused = refused;
    this.shownFrom = shownFrom;
    this.limit = limit;
    this.loaded = loaded;
  }
}
