package unnamed

import android.content.SharedPreferences
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * The compose screen's two panes, in a ComposeSplitLayout whose fractions and order are kept in the
 * preferences: the editor, and beside or above it either the preview of the status being written
 * or, for a reply whose preview is hidden, the status being answered. The preview's state is kept
 * as "composePreviewVisible".
 */
class ComposeWorkspace(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val preferences: SharedPreferences,
    @JvmField val editor: ComposeTextHelper,
    @JvmField val drafts: DraftController,
    @JvmField val onReady: ComposeCallback,
) {
    @JvmField var isReply = false
    @JvmField var previewVisible = true

    /** The quoted status's and the preview's views once their stubs are inflated; the preview is made only while [showPreview]. */
    @JvmField var quoteView: com.fenbevex.tusky.view.StatusView? = null
    @JvmField var previewView: com.fenbevex.tusky.view.StatusView? = null
    @JvmField var showPreview = false

    /** What the quoted status's text selection asks for its actions (ComposeTextHelper.quoteSelectionCallback). */
    @JvmField val quoteCallbackTarget: ComposeTextHelper = editor

    /** In a reply, back first turns from the preview back to the status being answered. */
    @JvmField val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setPreviewVisible(false)
        }
    }

    fun setPreviewVisible(visible: Boolean) {
        previewVisible = visible
        refresh()
    }

    /**
     * Shows the preview of the text as it now is, or the status being answered; the preview toggle
     * is there for replies only.
     */
    fun refresh() {
        binding.replyContent.text = if (previewVisible) {
            editor.processedText
        } else {
            viewModel.replyingStatusContent ?: activity.getString(social.ree.chudsky.R.string.compose_loading_original)
        }
        binding.previewToggle.visibility = if (isReply) View.VISIBLE else View.GONE
        backCallback.isEnabled = isReply && previewVisible
    }

    fun finishSetup() {
        refresh()
        editor.updateCounter()
        onReady.invoke()
    }
}
