package unnamed

import android.view.View
import android.widget.PopupMenu
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status

/**
 * The post's settings: its visibility (picked from a menu on the visibility button, which [show]
 * also opens) and whether it carries a content warning (the content-warning button); the language
 * button's picker is QuotePolicyDialogController's (LanguageClickListener).
 */
class PostSettingsController(
    @JvmField val activity: ComposeActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
    @JvmField val sheets: SheetController,
    @JvmField val drafts: DraftController,
) {
    init {
        binding.visibilityButton.setOnClickListener { show() }
        binding.contentWarningButton.setOnClickListener(ToggleClickListener2(activity, 0))
    }

    /** Opens the menu of the visibilities a status may take. */
    fun show() {
        val menu = PopupMenu(activity, binding.visibilityButton)
        for (visibility in VISIBILITIES) {
            menu.menu.add(View.NO_ID, visibility.ordinal, 0, visibility.serverString())
        }
        menu.setOnMenuItemClickListener { item ->
            viewModel.statusVisibility.value = Status.Visibility.entries[item.itemId]
            true
        }
        menu.show()
    }

    companion object {
        @JvmField
        val VISIBILITIES = listOf(Status.Visibility.PUBLIC, Status.Visibility.UNLISTED, Status.Visibility.PRIVATE, Status.Visibility.DIRECT)
    }
}
