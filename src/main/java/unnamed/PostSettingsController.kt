package unnamed

import android.view.View
import android.widget.PopupMenu
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import social.ree.chudsky.R

/**
 * The post's settings: its visibility (picked from a menu on the visibility button, which [show]
 * also opens), whether it carries a content warning (the content-warning button) and its language
 * (the language button's picker, as LanguageClickListener's: the view model's language options by
 * their names in the device's language, the current one checked).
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
        binding.languageButton.setOnClickListener { showLanguages() }
    }

    fun showLanguages() {
        val codes = viewModel.languageOptions.value
        val names = codes.map { code ->
            val name = Locale.forLanguageTag(code).getDisplayLanguage(Locale.getDefault())
            if (name.isBlank() || name.equals(code, ignoreCase = true)) code else name.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.title_post_language)
            .setSingleChoiceItems(names.toTypedArray(), codes.indexOf(viewModel.language.value)) { dialog, which ->
                viewModel.language.value = codes[which]
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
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
