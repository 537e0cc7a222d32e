package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.function.IntUnaryOperator;

/**
 * Forwards calls to the delegate after remapping indices; calls whose mapped index is -1 are dropped.
 */
public final class FilteringListener implements ListenerSink {

  public final ListenerSink delegate;

  public final IntUnaryOperator indexMapper;

  /**
   * indexMapper is called once per index-carrying callback. Only a result of exactly -1 drops the
   * call; any other value, including other negatives, is forwarded.
   */
  public FilteringListener(ListenerSink delegate, IntUnaryOperator indexMapper) {

  this.delegate = delegate;

        this.indexMapper = indexMapper;
      }

  /**
   * Callbacks with no index argument are always forwarded unchanged.
   */
  @Override
public final void onBind(View view, BindAttributes attrs, String key) {

        delegate.onBind(view, attrs, key);
      }

  @Override
public final void onSelect(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onSelect(mappedIndex);
        }
      }

  @Override
public final void onKey(String key) {

        delegate.onKey(key);
      }

  @Override
public final void onMark(String tag, boolean flag, String extra) {

        delegate.onMark(tag, flag, extra);
      }

  /**
   * The event id goes through the same mapper as the list indices.
   */
  @Override
public final void onNotify(int eventId) {

        var mappedIndex = indexMapper.applyAsInt(eventId);

        if (mappedIndex != -1) {
          delegate.onNotify(mappedIndex);
        }
      }

  @Override
public final void onOpen(int index, boolean forced) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onOpen(mappedIndex, forced);
        }
      }

  @Override
public final void onPick(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onPick(mappedIndex, flag);
        }
      }

  @Override
public final void onQuit(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onQuit(mappedIndex);
        }
      }

  /**
   * Only start is remapped; inclusive and flag pass through as given.
   */
  @Override
public final void onRange(int start, boolean inclusive, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(start);

        if (mappedIndex != -1) {
          delegate.onRange(mappedIndex, inclusive, flag);
        }
      }

  @Override
public final void onUpdate(String key, String value) {

        delegate.onUpdate(key, value);
      }

  @Override
public final void onVisit(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onVisit(mappedIndex);
        }
      }

  @Override
public final void onYield(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onYield(mappedIndex);
        }
      }

  @Override
public final void onZoom(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onZoom(mappedIndex, flag);
        }
      }

  @Override
public final void onText(String source) {

        delegate.onText(source);
      }

  @Override
public final void onChange(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onChange(mappedIndex);
        }
      }

  @Override
public final void onEnd(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onEnd(mappedIndex);
        }
      }

  /**
   * The view is passed on unchanged; only the index is remapped.
   */
  @Override
public final void onFocus(View view, int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onFocus(view, mappedIndex);
        }
      }

  /**
   * The result list is forwarded as the same reference, not copied, so the delegate's changes
   * reach the caller.
   */
  @Override
public final void onGroup(int index, ArrayList result) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onGroup(mappedIndex, result);
        }
      }

  @Override
public final void onHold(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onHold(mappedIndex, flag);
        }
      }

  @Override
public final void onMessage(String s) {

        delegate.onMessage(s);
      }

  @Override
public final void onOffset(int index) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onOffset(mappedIndex);
        }
      }

  @Override
public final void onQueue(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onQueue(mappedIndex, flag);
        }
      }

  @Override
public final void onSkip(int index, boolean flag) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onSkip(mappedIndex, flag);
        }
      }

  /**
   * Only the second argument is remapped; b is forwarded as it came.
   */
  @Override
public final void onSize(View view, int index, int b) {

        var mappedIndex = indexMapper.applyAsInt(index);

        if (mappedIndex != -1) {
          delegate.onSize(view, mappedIndex, b);
        }
      }
}
