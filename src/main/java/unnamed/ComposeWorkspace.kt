package unnamed

import android.content.SharedPreferences
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * The compose screen's two panes: the preview of the status being answered (shown or hidden, its
 * state kept as "composePreviewVisible") beside or above the editor, in a ComposeSplitLayout whose
 * fractions and order are kept in the preferences.
 */
class ComposeWorkspace(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val preferences: SharedPreferences,
    @JvmField val editor: ComposeEditor,
    @JvmField val drafts: DraftController,
    @JvmField val onReady: ComposeCallback,
) {
    @JvmField var isReply = false
    @JvmField var previewVisible = true

    /** Back hides the preview of the status being answered first. */
    @JvmField val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setPreviewVisible(false)
        }
    }

    fun setPreviewVisible(visible: Boolean) {
        previewVisible = visible
        binding.replyContent.visibility = if (visible) View.VISIBLE else View.GONE
        refresh()
    }

    /** The preview toggle is there for replies only; back hides a shown reply preview. */
    fun refresh() {
        binding.previewToggle.visibility = if (isReply) View.VISIBLE else View.GONE
        backCallback.isEnabled = isReply && previewVisible
    }

    fun finishSetup() {
        refresh()
        editor.updateCounter()
        onReady.invoke()
    }
}
