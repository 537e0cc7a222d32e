/*
 * Provides accessibility for a RecyclerView by handing the framework a shared per-item delegate
 * and preparing four labelled actions. Two reuse the standard click and long-click IDs, and two
 * use app resource IDs. findItem maps a child view back to its list item, allowing for a leading
 * shoutbox entry.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import java.util.List;

import social.ree.chudsky.R;

/** Accessibility delegate for the chat list, exposing custom actions on each item. */
public final class MessageActionHelper extends RecyclerViewAccessibilityDelegate {
  public final RecyclerView recyclerView;
  public final DirectMessagesFragment fragment;
  /**
   * findItem casts its owner to DirectMessagesFragment to reach the loader and shoutbox; an owner
   * of any other type throws ClassCastException.
   */
  public final ClickListener host;
  public final MessageItemDelegate swipeCallback;
  public final AccessibilityActionCompat chatAction;
  public final AccessibilityActionCompat moreAction;
  public final AccessibilityActionCompat viewProfileAction;
  public final AccessibilityActionCompat markAsReadAction;

  public MessageActionHelper(final RecyclerView recyclerView, final DirectMessagesFragment fragment, final ClickListener host) {
    super(recyclerView);
    this.recyclerView = recyclerView;
    this.fragment = fragment;
    this.host = host;
    // Built before the action fields below are assigned, so the delegate must not read those
    // fields while it is being constructed.
    this.swipeCallback = new MessageItemDelegate(this);
    // 16 is the standard click action id
    this.chatAction = new AccessibilityActionCompat(16, recyclerView.getContext().getString(R.string.action_chat));
    // 32 is the standard long-click action id
    this.moreAction = new AccessibilityActionCompat(32, recyclerView.getContext().getString(R.string.action_more));
    this.viewProfileAction = new AccessibilityActionCompat(R.id.action_open_profile, recyclerView.getContext().getString(R.string.action_view_profile));
    this.markAsReadAction = new AccessibilityActionCompat(R.id.action_mark_as_read, recyclerView.getContext().getString(R.string.action_mark_as_read));
  }

  @Override
  public final AccessibilityDelegateCompat getItemDelegate() {
    return swipeCallback;
  }

  /**
   * Returns the CacheKey3 behind a child view, or null when the view has no adapter position or
   * the list slot holds something else.
   */
  public final CacheKey3 findItem(View view) {
    int position = recyclerView.getChildAdapterPosition(view);

    if (position != RecyclerView.NO_POSITION) {
      List items = ((DirectMessagesFragment)host.owner).loader.getCurrentList();
      Shoutbox shoutbox = ((DirectMessagesFragment)host.owner).shoutbox;
      // An unset shoutbox is reported as an uninitialized property; if that helper returns, throw
      // null still stops the method with a NullPointerException.
      if (shoutbox == null) {
        CommonUtils.throwUninitializedProperty("shoutbox");
        throw null;
      }
      // the shoutbox, when shown, takes the first list position
      Object item = CollectionUtils.getOrNull(position-(shoutbox.showing ? 1 : 0), items);
      // With the shoutbox showing, adapter position 3 reads list index 2; without it, index 3. A
      // null from getOrNull or an item of another class fails this test and falls through to null.
      if (item instanceof CacheKey3) {
        return (CacheKey3)item;
      }
    }

    return null;
  }
}
