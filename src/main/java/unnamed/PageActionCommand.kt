package unnamed

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

/**
 * The page actions StatusViewHolder.updatePageActions offers on its pager: [kind] 0 moves to the next
 * page, 1 to the previous one, smoothly, and only while the pager takes user input.
 */
class PageActionCommand(@JvmField val holder: StatusViewHolder, @JvmField val kind: Int) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val viewPager = holder.quaternary as ViewPager2
        val target = if (kind == 0) viewPager.currentItem + 1 else viewPager.currentItem - 1
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(target, true)
        }
        return true
    }
}
