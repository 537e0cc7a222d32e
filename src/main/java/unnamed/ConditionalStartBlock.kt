package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * mode 0 streams emojis into the adapter and 1 streams errors. Any other value reruns a UI task
 * each time the lifecycle reaches STARTED.
 */
internal class ConditionalStartBlock(
  private val fragment: EmojiPickerFragment,
  private val adapter: EmojiPickerAdapter,
  private val mode: Byte,
) : suspend () -> Unit {
  override suspend fun invoke() {
    when (mode) {
      0.toByte() ->
        fragment.viewModel.emojis.collect { emojis -> adapter.setEmojiList(emojis) }

      1.toByte() -> fragment.viewModel.errors.collect(
        SwitchingSuspendInvoker(ActionRunnable2(adapter, fragment, 9), 2)
      )

      else -> fragment.f0().repeatOnLifecycle(Lifecycle.State.STARTED) {
        UiTaskCoroutine(16, null, fragment, adapter).invoke()
      }
    }
  }
}
