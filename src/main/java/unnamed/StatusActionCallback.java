/*
 * A callback for status clicks, toggles and visibility changes, each given the affected status.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public interface StatusActionCallback {
  void onStatusClick(Status status);

  void onStatusToggle(Status status, boolean z);

  void onVisibilityChanged(Status status, Status.Visibility visibility);
}
