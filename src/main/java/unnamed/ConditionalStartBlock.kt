package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * mode 0 streams emojis into the adapter and 1 streams errors. Any other value reruns a UI task
 * each time the lifecycle reaches STARTED.
 */
internal class ConditionalStartBlock(
  private val fragment: EmojiPickerFragment,
  private val adapter: EmojiPickerAdapter,
  private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
  /** As the picker page launches it: with a continuation slot that a launch fills in. */
  constructor(fragment: EmojiPickerFragment, adapter: EmojiPickerAdapter, completion: Continuation<*>?, mode: Byte) :
    this(fragment, adapter, mode)

  override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0.toByte() ->
        fragment.viewModel.resultsFlow.collect { emojis -> adapter.setEmojiList(emojis as List<*>?, RunnableTask(fragment, 18)) }

      1.toByte() -> fragment.viewModel.errors.collect(
        SwitchingSuspendInvoker(ActionRunnable2(adapter, fragment, 9), 2)
      )

      // While the page is started: its emojis (mode 0) and its failed loads (mode 1).
      else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        coroutineScope {
          launch { ConditionalStartBlock(fragment, adapter, 0).invoke(this) }
          launch { ConditionalStartBlock(fragment, adapter, 1).invoke(this) }
        }
      }
    }
  }
}
