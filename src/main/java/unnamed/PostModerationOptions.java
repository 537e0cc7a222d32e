/*
 * Describes which moderation menu actions a post offers and which visibilities it may be switched
 * to. visibilitiesExcept returns the switch targets only when visibility change is among the
 * features, and the class supplies value equality plus a default three-action feature set.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PostModerationOptions {
  public final Set<StatusMenuAction> features;
  public final List<Status.Visibility> visibilities;
  public static final Set<StatusMenuAction> DEFAULT_FEATURES;

  public final boolean hasNoFeatures() {
    return this.features.isEmpty();
  }

  public final List<Status.Visibility> visibilitiesExcept(Status status, Status.Visibility visibility) {
    // Both arguments must be non-null; getClass throws NullPointerException otherwise.
    status.getClass();
    visibility.getClass();
    // Without CHANGE_VISIBILITY the shared empty list is returned, so no targets are offered.
    if (this.features.contains(StatusMenuAction.CHANGE_VISIBILITY)) {
      // A fresh ArrayList is built on each call, leaving the stored visibilities untouched.
      Collection result = (Collection) (new ArrayList());
      Iterator iterator = this.visibilities.iterator();

      while(iterator.hasNext()) {
        Object item = iterator.next();
        // Order is kept and every entry equal to the given visibility is dropped, e.g. [A, B, C]
        // with B gives [A, C].
        if ((Status.Visibility)item != visibility) {
          result.add(item);
        }
      }

      return (List) result;
    } else {
      return EmptyLists.INSTANCE;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PostModerationOptions)) {
      return false;
    } else {
      PostModerationOptions options = (PostModerationOptions)other;
      if (!DrawerUtils.equalsNullSafe(this.features, options.features)) {
        return false;
      } else if (!DrawerUtils.equalsNullSafe(this.visibilities, options.visibilities)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int hash = this.features.hashCode();
    // Hash is features hash times 31 plus visibilities hash, the same two fields equals compares.
    return hash * 31 + this.visibilities.hashCode();
  }

  @Override
  public String toString() {
    return "PostModerationOptions(features=" + this.features + ", visibilities=" + this.visibilities + ")";
  }

  public PostModerationOptions(List<Status.Visibility> visibilities, Set<StatusMenuAction> features) {
    this.features = features;
    this.visibilities = visibilities;
  }

  public PostModerationOptions() {
    // The default has no visibilities and no features, so hasNoFeatures is true and
    // visibilitiesExcept returns the empty list; it does not use DEFAULT_FEATURES.
    this(EmptyLists.INSTANCE, EmptySets.INSTANCE);
  }

  static {
    // The default set holds delete, mark-sensitive and change-visibility.
    StatusMenuAction[] actions = new StatusMenuAction[]{StatusMenuAction.DELETE, StatusMenuAction.MARK_SENSITIVE, StatusMenuAction.CHANGE_VISIBILITY};
    DEFAULT_FEATURES = ArrayUtils.toSet(actions);
  }
}
