package unnamed

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The compose screen's bottom sheets. Made from the views ([stickersEnabled]) it holds the sheets'
 * behaviours: the schedule sheet, the add-media sheet, the emoji sheet (this layout has none) and in
 * [current] the sticker sheet (none either); back hides an open sheet. Made for the formatting
 * options (the screen's formatting) [current] is the content type the formatting starts from.
 */
class SheetController {
    @JvmField var current: Any? = null
    @JvmField var scheduleSheet: Any? = null
    @JvmField var mediaSheet: Any? = null
    @JvmField var emojiSheet: Any? = null
    @JvmField var backCallback: OnBackPressedCallback? = null

    /** For the formatting: the screen's binding, the formats the server takes, and the account. */
    @JvmField var binding: ComposeBinding? = null
    @JvmField var formats: Any? = null
    @JvmField var attached: Any? = null

    constructor(binding: ComposeBinding, stickersEnabled: Boolean) {
        val schedule = BottomSheetBehavior.from<View>(binding.scheduleSheet)
        schedule.isHideable = true
        schedule.state = BottomSheetBehavior.STATE_HIDDEN
        scheduleSheet = schedule
        // The add-media sheet: closed it is collapsed to nothing (MediaPickerClickListener waits for state 4).
        val media = BottomSheetBehavior.from<View>(binding.addMediaBottomSheet)
        media.isHideable = true
        media.peekHeight = 0
        media.state = BottomSheetBehavior.STATE_COLLAPSED
        mediaSheet = media
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                schedule.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        schedule.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                callback.isEnabled = newState != BottomSheetBehavior.STATE_HIDDEN
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        backCallback = callback
    }

    constructor(activity: ComposeActivity, binding: ComposeBinding, viewModel: ComposeViewModel, account: Account) {
        current = account.defaultFormattingSyntax
        this.binding = binding
        this.attached = account
    }

    /** The format button shows [format] as its description, lit while it is the [selected] one. */
    fun applyText(format: String?, selected: Boolean) {
        val button = binding?.formatButton ?: return
        button.contentDescription = format
        button.isActivated = selected
    }

    /** A [selected] format becomes the current one. */
    fun applyTextState(format: String?, selected: Boolean) {
        if (selected) current = format
    }

    /** Back stays enabled while any of the sheets is open. */
    fun update() {
        backCallback?.isEnabled = listOf(scheduleSheet, mediaSheet, emojiSheet, current).any {
            it is BottomSheetBehavior<*> && it.state != BottomSheetBehavior.STATE_HIDDEN &&
                !(it.state == BottomSheetBehavior.STATE_COLLAPSED && it.peekHeight == 0)
        }
    }
}
