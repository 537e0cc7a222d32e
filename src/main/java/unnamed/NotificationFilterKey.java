/*
 * Key for a notification timeline filtered by notification types, with a flag about muted content.
 * The constructor derives a TimelineType whose route string names the filter. Equality, hashing
 * and toString all go through that key, not through the raw list or flag.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationFilterKey {
  public final List types;
  public final boolean excludeMuted;
  public final TimelineType key;

  public NotificationFilterKey(List types, boolean excludeMuted) {
    this.types = types;
    this.excludeMuted = excludeMuted;
    List list = types;
    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeHint(list, 10));
    Iterator it = list.iterator();
    while (it.hasNext()) {
      arrayList.add(((Notification.Type) it.next()).getPresentation());
    }
    boolean z = this.excludeMuted;
    // Type presentations pass through set and distinct steps before being joined, and
    // ":without-muted" is appended only when excludeMuted is false. The route is therefore
    // "notifications:" plus the joined types plus that optional suffix.
    this.key = new TimelineType(StringUtils.concat("notifications:", CollectionUtils.joinToString(CollectionUtils.toList(CollectionUtils.distinct(CollectionUtils.toSet(arrayList))), ",", null, null, null, 62), z ? "" : ":without-muted"), ContentKind.NOTIFICATION, true);
  }

  public final TimelineType getKey() {
    return this.key;
  }

  public final boolean equals(Object obj) {
    return (obj instanceof NotificationFilterKey) && ((NotificationFilterKey) obj).key.equals(this.key);
  }

  public final int hashCode() {
    return this.key.route.hashCode();
  }

  public final String toString() {
    return this.key.route;
  }
}
