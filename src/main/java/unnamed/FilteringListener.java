/*
 * Wraps another ListenerSink and rewrites positions as calls pass through. Every method taking an
 * int index runs it through indexMapper once, then calls the same method on the delegate with the
 * result, or does nothing when the result is -1. View, flag and choices arguments pass on
 * unchanged. Methods keyed by ids, tags or urls forward directly with no mapping.
 */
package unnamed;

import android.view.View;

import java.util.function.IntUnaryOperator;

/**
 * Forwards calls to the delegate after remapping indices; calls whose mapped index is -1 are dropped.
 */
public final class FilteringListener implements ListenerSink {

  /**
   * Receives every call that survives the filter; the wrapper itself keeps no state beyond these
   * two fields.
   */
  public final ListenerSink delegate;

  /**
   * Only exactly -1 is filtered, and any other negative result is forwarded as is. Example: with i
   * -> i - 1, index 0 maps to -1 and is dropped, while index 4 reaches the delegate as 3.
   */
  public final IntUnaryOperator indexMapper;

  public FilteringListener(ListenerSink delegate, IntUnaryOperator indexMapper) {

  this.delegate = delegate;

        this.indexMapper = indexMapper;
      }

  @Override
public final void onItemClick(int index) {

        // The mapper runs once per call, even when the call is then dropped.
        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onItemClick(mappedIndex);
        }
      }

  /**
   * The delegate gets the caller's own view object paired with its translated position.
   */
  @Override
public final void onViewClick(View view, int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onViewClick(view, mappedIndex);
        }
      }

  @Override
public final void onLinkedPostClick(String statusId, String url) {

        delegate.onLinkedPostClick(statusId, url);
      }

  /** The links of a status' text: a hashtag, a mentioned account's id, another address. */
  @Override
public final void onViewTag(String tag) {

        delegate.onViewTag(tag);
      }

  @Override
public final void onViewAccount(String id) {

        delegate.onViewAccount(id);
      }

  @Override
public final void onViewUrl(String url) {

        delegate.onViewUrl(url);
      }

  @Override
public final void setExpanded(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.setExpanded(mappedIndex, flag);
        }
      }

  @Override
public final void onToggle(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onToggle(mappedIndex, flag);
        }
      }

  @Override
public final void onCheckedChanged(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onCheckedChanged(mappedIndex, flag);
        }
      }

  @Override
public final void toggleAt(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.toggleAt(mappedIndex);
        }
      }

  @Override
public final void onLoadMore(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onLoadMore(mappedIndex);
        }
      }

  @Override
public final void onReply(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onReply(mappedIndex);
        }
      }

  @Override
public final void onReblog(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onReblog(mappedIndex, flag);
        }
      }

  @Override
public final void onFavourite(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onFavourite(mappedIndex, flag);
        }
      }

  @Override
public final void onBookmark(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onBookmark(mappedIndex, flag);
        }
      }

  @Override
public final void onMore(View view, int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onMore(view, mappedIndex);
        }
      }

  @Override
  public final void onAddReaction(View view, String statusId) {
    delegate.onAddReaction(view, statusId);
  }

  @Override
  public final void onReactionClick(String statusId, String name, boolean react) {
    delegate.onReactionClick(statusId, name, react);
  }

  /**
   * Only the poll position is remapped; the delegate receives the same choices list reference.
   */
  @Override
  public final void onVoteInPoll(int index, java.util.List<Integer> choices) {
    int mappedIndex = indexMapper.applyAsInt(index);
    if (mappedIndex != -1) {
      delegate.onVoteInPoll(mappedIndex, choices);
    }
  }
}
